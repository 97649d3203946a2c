// Stand-in for the camera library's focus-metering action builder, under the shrunk name the
// code uses; that library can't be had here.
package io.flutter.view;

import core.FocusPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a focus and metering action. A point's mode picks its lists: 1 AF, 2 AE, 4 AWB.
 */
public final class r_2 {
    public final List afPoints = new ArrayList();
    public final List aePoints = new ArrayList();
    public final List awbPoints = new ArrayList();
    // Auto-cancel time in ms; 0 disables it.
    public long b = 5000;

    public r_2(FocusPoint point, int mode) {
        a(point, mode);
    }

    public r_2 a(FocusPoint point, int mode) {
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
