/*
 * Holds one Firestore value as a case number and an untyped payload; each getter casts the payload
 * to its own case's type.
 */
package support;

import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;

import firestore.GeoPointValue;

/**
 * One stored Firestore value: which case it is and the value for that case.
 */
public final class ProtoValue {
    /**
     * Cases run from 1 to 12 in this order. ValueTypeNames indexes its names by case minus one,
     * and ValueOrder switches on these numbers.
     */
    public static final int NULL_VALUE = 1;
    public static final int BOOLEAN_VALUE = 2;
    public static final int INTEGER_VALUE = 3;
    public static final int DOUBLE_VALUE = 4;
    public static final int TIMESTAMP_VALUE = 5;
    public static final int STRING_VALUE = 6;
    public static final int BYTES_VALUE = 7;
    public static final int REFERENCE_VALUE = 8;
    public static final int GEO_POINT_VALUE = 9;
    public static final int ARRAY_VALUE = 10;
    public static final int MAP_VALUE = 11;
    public static final int VALUETYPE_NOT_SET = 12;

    private final int valueTypeCase;
    /**
     * Nothing checks that the payload matches valueTypeCase; calling the getter for another case
     * throws a ClassCastException.
     */
    private final Object value;

    public ProtoValue(int valueTypeCase, Object value) {
        this.valueTypeCase = valueTypeCase;
        this.value = value;
    }

    public int getValueTypeCase() {
        return valueTypeCase;
    }

    public boolean getBooleanValue() {
        // Unboxing a null payload throws a NullPointerException, so boolean, integer and double
        // values need a non-null payload.
        return (Boolean) value;
    }

    public long getIntegerValue() {
        // Integer payloads must be boxed as Long; an Integer object fails this cast.
        return (Long) value;
    }

    public double getDoubleValue() {
        return (Double) value;
    }

    public Timestamp getTimestampValue() {
        return (Timestamp) value;
    }

    public String getStringValue() {
        return (String) value;
    }

    public ByteString getBytesValue() {
        return (ByteString) value;
    }

    /**
     * References and strings both keep a String payload, so only the case number tells them apart.
     */
    public String getReferenceValue() {
        return (String) value;
    }

    public GeoPointValue getGeoPointValue() {
        return (GeoPointValue) value;
    }

    public ArrayValue getArrayValue() {
        return (ArrayValue) value;
    }

    public MapValue getMapValue() {
        return (MapValue) value;
    }
}
