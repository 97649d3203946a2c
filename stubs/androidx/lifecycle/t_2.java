// Stand-in for the lifecycle library's lifecycle owner, under the shrunk name the code uses.
package androidx.lifecycle;

/**
 * Has a lifecycle.
 */
public interface t_2 {
}
