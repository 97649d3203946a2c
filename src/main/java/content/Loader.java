/*
 * Mutable flags and references that describe one loader; each starts out false, 0 or null.
 */
package content;

/**
 * A loader's state as the loader manager prints it.
 */
public class Loader {
    public int id;
    public Object listener;
    public boolean started;
    public boolean contentChanged;
    public boolean abandoned;
    public boolean reset;
    public Object task;
    public Object cancellingTask;
}
