/*
 * Snapshots a MutableOptions, so later puts or removes on the source never show up here.
 */
package cameracore;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A frozen copy of MutableOptions.
 */
public final class ImmutableOptions {
    public final Map options;

    private ImmutableOptions(Map options) {
        this.options = options;
    }

    public static ImmutableOptions from(MutableOptions source) {
        // The LinkedHashMap copy keeps insertion order, and the unmodifiable wrapper makes put on
        // options throw UnsupportedOperationException.
        return new ImmutableOptions(Collections.unmodifiableMap(new LinkedHashMap(source.options)));
    }
}
