/*
 * Records which object a surface producer callback serves and its kind code. listener starts null
 * and, not being final, can be reassigned at any time.
 */
package callbacks;

import io.flutter.view.TextureRegistry;

/**
 * The callback given to a surface producer. It keeps its target and the listener set on it.
 */
public final class SurfaceCallback implements TextureRegistry.SurfaceProducer.Callback {
    public final Object target;
    public final int kind;
    public Object listener;

    public SurfaceCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
