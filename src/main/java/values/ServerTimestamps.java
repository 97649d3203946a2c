/*
 * Reads the local write time and previous value from the map fields of a server timestamp that is
 * still pending.
 */
package values;

import com.google.protobuf.Timestamp;

import model.ValueOrder;

import support.ProtoValue;

/**
 * Reads the fields of a server timestamp that the server has not resolved yet.
 */
public final class ServerTimestamps {
    public static Timestamp getLocalWriteTime(ProtoValue value) {
        ProtoValue writeTime = (ProtoValue) value.getMapValue().getFieldsMap().get("__local_write_time__");
        // A value without __local_write_time__ makes writeTime null, and this call then throws a
        // NullPointerException.
        return writeTime.getTimestampValue();
    }

    /**
     * A previous value that is itself a server timestamp gives its own previous value.
     */
    public static ProtoValue getPreviousValue(ProtoValue value) {
        ProtoValue previous = (ProtoValue) value.getMapValue().getFieldsMap().get("__previous_value__");
        // Recurses while the previous value ranks 4, so a chain of server timestamps resolves to
        // the first value that is not one, or to null.
        if (previous != null && ValueOrder.typeOrder(previous) == 4) {
            return getPreviousValue(previous);
        }
        return previous;
    }
}
