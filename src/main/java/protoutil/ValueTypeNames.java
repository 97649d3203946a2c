/*
 * Turns a value-type case number into its name for error messages.
 */
package protoutil;

/**
 * Names the value-type cases of a ProtoValue.
 */
public final class ValueTypeNames {
    private static final String[] NAMES = {
            "NULL_VALUE", "BOOLEAN_VALUE", "INTEGER_VALUE", "DOUBLE_VALUE", "TIMESTAMP_VALUE",
            "STRING_VALUE", "BYTES_VALUE", "REFERENCE_VALUE", "GEO_POINT_VALUE", "ARRAY_VALUE",
            "MAP_VALUE", "VALUETYPE_NOT_SET"};

    public static String describe(int valueTypeCase) {
        // Cases are 1-based while the array is 0-based, so valid input is 1 to 12; any other
        // number returns the text "null".
        if (valueTypeCase < 1 || valueTypeCase > NAMES.length) {
            return "null";
        }
        // e.g. case 3 reads NAMES[2], INTEGER_VALUE.
        return NAMES[valueTypeCase - 1];
    }
}
