/*
 * Starts empty with size 0; callers keep size, keys and values in step.
 */
package collection;

/**
 * Values by int key: keys[i] holds values[i] for i below size.
 */
public final class IntSparseArray {
    public int size;
    public int[] keys = new int[0];
    public Object[] values = new Object[0];
}
