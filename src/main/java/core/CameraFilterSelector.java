/*
 * Chains lens-facing filters over a camera list, and each filter sees the previous filter's
 * output.
 */
package core;

import cameracore.LensFacingFilter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Selects cameras by applying its filters in order. Without filters it keeps every camera.
 */
public final class CameraFilterSelector {
    public final LinkedHashSet filters;

    public CameraFilterSelector(LinkedHashSet filters) {
        this.filters = filters;
    }

    public List filter(List cameras) {
        // Copying first means the caller's list is never returned, even with no filters. A filter
        // that is not a LensFacingFilter fails the cast.
        List kept = new ArrayList(cameras);
        for (Object filter : filters) {
            kept = ((LensFacingFilter) filter).filter(kept);
        }
        return kept;
    }
}
