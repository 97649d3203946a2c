/*
 * A mutable holder for an Android Context, null until it is assigned.
 */
package camerax;

import android.content.Context;

/**
 * Receiver of kind 25 handlers; createMeteringPoint reads the display from its context.
 */
public final class ContextHolder {
    public Context context;
}
