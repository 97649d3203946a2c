package loaders;

import androidx.lifecycle.C_2;

import content.Loader;

/**
 * One loader with its id, arguments and observer; the live value is its data.
 */
public class LoaderInfo extends C_2 {
    public int id;
    public Object args;
    public Loader loader;
    public LoaderObserver observer;
    public int activeCount;
}
