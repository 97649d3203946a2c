/*
 * Records only whether data has been delivered; the flag starts false.
 */
package loaders;

/**
 * Watches a loader's data for its callbacks.
 */
public final class LoaderObserver {
    public boolean deliveredData;
}
