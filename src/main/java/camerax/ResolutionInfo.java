/*
 * Width and height are boxed Longs and stay null until they are assigned.
 */
package camerax;

/**
 * A width and height as the Dart side reads them.
 */
public final class ResolutionInfo {
    public Long width;
    public Long height;
}
