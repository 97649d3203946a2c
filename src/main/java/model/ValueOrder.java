/*
 * Maps each ProtoValue case to a rank, so that values of different types compare by type first;
 * equal ranks then need comparing by value.
 */
package model;

import camera.messages.Assert;

import protoutil.ValueTypeNames;

import support.ProtoValue;

/**
 * Ranks a value's type in Firestore's sort order.
 */
public final class ValueOrder {
    /**
     * Maps are ranked by their "__type__" field: 4 for a server timestamp, 10 for a vector,
     * 11 otherwise.
     */
    public static int typeOrder(ProtoValue value) {
        switch (value.getValueTypeCase()) {
            case ProtoValue.NULL_VALUE:
                return 0;
            case ProtoValue.BOOLEAN_VALUE:
                return 1;
            // Integers and doubles share rank 2, so numbers sort together whatever their stored
            // kind.
            case ProtoValue.INTEGER_VALUE:
            case ProtoValue.DOUBLE_VALUE:
                return 2;
            // Rank 4 is held for server timestamp maps, which places them between real timestamps
            // and strings.
            case ProtoValue.TIMESTAMP_VALUE:
                return 3;
            case ProtoValue.STRING_VALUE:
                return 5;
            case ProtoValue.BYTES_VALUE:
                return 6;
            case ProtoValue.REFERENCE_VALUE:
                return 7;
            case ProtoValue.GEO_POINT_VALUE:
                return 8;
            case ProtoValue.ARRAY_VALUE:
                return 9;
            case ProtoValue.MAP_VALUE:
                // Only a string __type__ field can change a map's rank; a missing field or a
                // non-string one falls through to 11.
                ProtoValue type = (ProtoValue) value.getMapValue().getFieldsMap().get("__type__");
                if (type != null && type.getValueTypeCase() == ProtoValue.STRING_VALUE) {
                    if (type.getStringValue().equals("server_timestamp")) {
                        return 4;
                    }
                    if (type.getStringValue().equals("__vector__")) {
                        return 10;
                    }
                }
                return 11;
            // VALUETYPE_NOT_SET and any number outside the known cases end here. ValueTypeNames
            // supplies the case name for the message, e.g. 12 reads VALUETYPE_NOT_SET.
            default:
                throw Assert.fail("Invalid value type: " + ValueTypeNames.describe(value.getValueTypeCase()));
        }
    }
}
