/*
 * Formats the opening of an identity tag for debug strings.
 */
package debug;

/**
 * Writes an object's short tag for debug output.
 */
public final class ClassTags {
    /**
     * Appends "null", or the simple class name, "{" and the identity hash in hex; the caller
     * closes the brace.
     */
    public static void append(StringBuilder builder, Object object) {
        if (object == null) {
            builder.append("null");
            return;
        }
        builder.append(object.getClass().getSimpleName());
        builder.append('{');
        // Lowercase hex without padding: a class Foo with identity hash 255 gives Foo{ff, and the
        // caller then adds }.
        builder.append(Integer.toHexString(System.identityHashCode(object)));
    }
}
