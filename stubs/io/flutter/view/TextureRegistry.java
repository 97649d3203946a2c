// Stand-in for the Flutter engine's texture registry; the engine is the host and implements it.
package io.flutter.view;

import android.view.Surface;

/**
 * Registers textures the engine draws. Only the surface producer is used here.
 */
public interface TextureRegistry {
    interface SurfaceProducer {
        void setCallback(Callback callback);

        void setSize(int width, int height);

        Surface getSurface();

        /**
         * Empty; the engine's version declares surface callbacks.
         */
        interface Callback {
        }
    }
}
