/*
 * Stores the array it is given, so later changes to that array show through.
 */
package firestore;

/**
 * A vector of doubles read from a document.
 */
public final class VectorValue {
    public final double[] values;

    public VectorValue(double[] values) {
        this.values = values;
    }
}
