/*
 * Exposes an array value's elements; the list is stored and returned as given, so callers share
 * it.
 */
package support;

import java.util.List;

/**
 * The ProtoValues of an array value, in order.
 */
public final class ArrayValue {
    private final List values;

    public ArrayValue(List values) {
        this.values = values;
    }

    public int getValuesCount() {
        return values.size();
    }

    public List getValuesList() {
        return values;
    }
}
