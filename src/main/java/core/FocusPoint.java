/*
 * An immutable value set once by the constructor; x and y are stored without a range check.
 */
package core;

/**
 * A metering point: normalized x and y (0 to 1) and its size.
 */
public final class FocusPoint {
    public final float x;
    public final float y;
    public final float size;

    public FocusPoint(float x, float y, float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
