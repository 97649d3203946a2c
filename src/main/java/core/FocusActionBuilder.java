/*
 * Sorts points into AF, AE and AWB lists; the constructor adds the first point, and addPoint
 * returns the builder for chaining.
 */
package core;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a focus and metering action. A point's mode picks its lists: 1 AF, 2 AE, 4 AWB.
 */
public final class FocusActionBuilder {
    public final List afPoints = new ArrayList();
    public final List aePoints = new ArrayList();
    public final List awbPoints = new ArrayList();
    // 0 disables the automatic cancel.
    public long autoCancelDurationMs = 5000;

    public FocusActionBuilder(FocusPoint point, int mode) {
        addPoint(point, mode);
    }

    /**
     * Each bit is tested on its own: mode 3 puts the point in AF and AE, mode 7 in all three, and
     * mode 0 in none.
     */
    public FocusActionBuilder addPoint(FocusPoint point, int mode) {
        if ((mode & 1) != 0) {
            afPoints.add(point);
        }
        if ((mode & 2) != 0) {
            aePoints.add(point);
        }
        if ((mode & 4) != 0) {
            awbPoints.add(point);
        }
        return this;
    }
}
