// Stand-in for the lifecycle library's mutable live value, under the shrunk name the code uses.
package androidx.lifecycle;

/**
 * Holds one value that can be replaced.
 */
public class C_2 {
    private Object value;

    public void i(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }
}
