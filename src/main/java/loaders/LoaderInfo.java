/*
 * Bundles one loader's id, arguments, loader and observer; the loaded data is this object's own
 * live value.
 */
package loaders;

import androidx.lifecycle.MutableLiveData;

import content.Loader;

/**
 * One loader with its id, arguments and observer; the live value is its data.
 */
public class LoaderInfo extends MutableLiveData {
    public int id;
    public Object args;
    public Loader loader;
    public LoaderObserver observer;
    public int activeCount;
}
