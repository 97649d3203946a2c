/*
 * Holds a map value's fields by name; the map is stored and returned as given, not copied.
 */
package support;

import java.util.Map;

/**
 * The fields of a map value, each name mapped to a ProtoValue.
 */
public final class MapValue {
    private final Map fields;

    public MapValue(Map fields) {
        this.fields = fields;
    }

    public Map getFieldsMap() {
        return fields;
    }
}
