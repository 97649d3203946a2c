// Stand-in for the lifecycle library's view-model store owner, under the shrunk name the code uses.
package androidx.lifecycle;

/**
 * Owns a view-model store.
 */
public interface c0_2 {
    b0_2 e();
}
