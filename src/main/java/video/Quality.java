/*
 * Lists concrete and relative qualities; SUPPORTED holds all six in declaration order and cannot
 * be modified.
 */
package video;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * A video quality. LOWEST and HIGHEST stand for the lowest and highest a camera has.
 */
public enum Quality {
    SD, HD, FHD, UHD, LOWEST, HIGHEST;

    public static final Set SUPPORTED = Collections.unmodifiableSet(EnumSet.allOf(Quality.class));
}
