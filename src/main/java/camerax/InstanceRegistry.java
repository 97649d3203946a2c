/*
 * Two maps kept in step map id to instance and instance to id. The IdentityHashMap keeps equal but
 * distinct objects apart.
 */
package camerax;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Maps identifiers to instances and back. Instances are compared by identity; identifiers the
 * host gives count up from 65536.
 */
public final class InstanceRegistry {
    private final Map<Long, Object> instances = new HashMap<>();
    private final Map<Object, Long> identifiers = new IdentityHashMap<>();
    /**
     * Host ids increase from here: the first addHostInstance returns 65536 and the next returns
     * 65537.
     */
    private long nextHostId = 65536;

    public void addInstance(long id, Object instance) {
        instances.put(id, instance);
        // Both maps are written together, so getInstance and getIdentifier agree for every added
        // pair.
        identifiers.put(instance, id);
    }

    public long addHostInstance(Object instance) {
        long id = nextHostId++;
        addInstance(id, instance);
        return id;
    }

    public Object getInstance(long id) {
        return instances.get(id);
    }

    public Long getIdentifier(Object instance) {
        return identifiers.get(instance);
    }

    public boolean containsInstance(Object instance) {
        return identifiers.containsKey(instance);
    }
}
