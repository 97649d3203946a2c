/*
 * Narrows a camera list to the cameras whose lensFacing equals the stored value.
 */
package cameracore;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the cameras with one lens facing.
 */
public final class LensFacingFilter {
    public final int lensFacing;

    public LensFacingFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    /**
     * Returns a new list in input order and leaves the argument unchanged; an element that is not
     * a CameraDetails fails the cast.
     */
    public List filter(List cameras) {
        ArrayList kept = new ArrayList();
        for (Object camera : cameras) {
            if (((CameraDetails) camera).lensFacing == lensFacing) {
                kept.add(camera);
            }
        }
        return kept;
    }
}
