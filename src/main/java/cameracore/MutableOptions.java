/*
 * Collects option-value pairs for ImmutableOptions.from to freeze; instances come only from
 * create.
 */
package cameracore;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Options being built, kept in the order they were put.
 */
public final class MutableOptions {
    public final Map options = new LinkedHashMap();

    private MutableOptions() {
    }

    public static MutableOptions create() {
        return new MutableOptions();
    }

    /**
     * Putting an option that is already present replaces its value but keeps its original place in
     * the order.
     */
    public void put(Object option, Object value) {
        options.put(option, value);
    }

    public void remove(Object option) {
        options.remove(option);
    }
}
