// Stand-in for the lifecycle library's view-model store, under the shrunk name the code uses.
package androidx.lifecycle;

import java.util.HashMap;

/**
 * Keeps view models by key.
 */
public class b0_2 {
    private final HashMap models = new HashMap();

    public Object get(String key) {
        return this.models.get(key);
    }

    public void put(String key, Object model) {
        this.models.put(key, model);
    }
}
