/*
 * Serializes values into a tagged binary format and reads them back, and frames the replies to
 * method calls. Every value begins with a one-byte type tag. writeValue and readValue recurse
 * through lists and maps, and writeSize and readSize encode lengths in one, three or five bytes.
 * Writes go into a ByteArrayOutputStream that toBuffer copies into a rewound direct buffer. Reads
 * consume the ByteBuffer in place, so its order must be set to little-endian first, as decode and
 * decodeCall do.
 */
package camera.messages;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The standard message codec's byte format, little-endian, for null, booleans, Integer, Long,
 * Double, String, List and Map. It also reads method calls and writes their envelopes.
 */
public final class PigeonCodec implements ValueCodec, CallCodec {
    @Override
    public ByteBuffer encode(Object value) {
        // A null value yields no buffer at all, not a buffer holding the null tag 0; decode maps a
        // null buffer back to null.
        if (value == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeValue(out, value);
        return toBuffer(out);
    }

    @Override
    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // ByteBuffer defaults to big-endian; without this call every multi-byte value would read
        // with its bytes reversed. The call changes the order of the caller's own buffer.
        message.order(ByteOrder.LITTLE_ENDIAN);
        return readValue(message);
    }

    /**
     * The method name comes first, then the arguments.
     */
    @Override
    public PigeonCameraHandler decodeCall(ByteBuffer message) {
        message.order(ByteOrder.LITTLE_ENDIAN);
        // Both values come from the same buffer in sequence, so the name must be encoded
        // immediately before the arguments.
        Object method = readValue(message);
        Object arguments = readValue(message);
        return new PigeonCameraHandler(method, arguments, 2, false);
    }

    @Override
    public ByteBuffer encodeSuccess(Object result) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Tag 0 marks success and the result follows it, so a null result gives the two bytes 0,
        // 0.
        out.write(0);
        writeValue(out, result);
        return toBuffer(out);
    }

    @Override
    public ByteBuffer encodeError(String message, String details) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Tag 1 marks an error, followed by the fixed code "error", then the message, then the
        // details; either of the last two may be null.
        out.write(1);
        writeValue(out, "error");
        writeValue(out, message);
        writeValue(out, details);
        return toBuffer(out);
    }

    private static ByteBuffer toBuffer(ByteArrayOutputStream out) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(out.size());
        buffer.put(out.toByteArray());
        // put leaves the position at the end; rewinding lets readers start at byte 0 instead of
        // finding nothing left.
        buffer.rewind();
        return buffer;
    }

    private static void writeValue(ByteArrayOutputStream out, Object value) {
        if (value == null) {
            out.write(0);
        } else if (value instanceof Boolean) {
            out.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer) {
            out.write(3);
            // Low byte first: 258 gives tag 3, then 02 01 00 00. Integer and Long have separate
            // tags, so each reads back as the same boxed type.
            writeBytes(out, (Integer) value, 4);
        } else if (value instanceof Long) {
            out.write(4);
            writeBytes(out, (Long) value, 8);
        } else if (value instanceof Double) {
            out.write(6);
            // Pads to a multiple of 8 counted from the message start, which matches readValue when
            // the message begins at buffer index 0. Example: 1.5 alone is tag 6, then seven zero
            // bytes, then eight data bytes, 16 bytes in all.
            while (out.size() % 8 != 0) {
                out.write(0);
            }
            writeBytes(out, Double.doubleToLongBits((Double) value), 8);
        } else if (value instanceof String) {
            out.write(7);
            // The size counts UTF-8 bytes, not chars: "é" is one char but two bytes.
            byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
            writeSize(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        } else if (value instanceof List) {
            out.write(12);
            List list = (List) value;
            writeSize(out, list.size());
            for (Object item : list) {
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            out.write(13);
            Map map = (Map) value;
            writeSize(out, map.size());
            for (Map.Entry entry : (Iterable<Map.Entry>) map.entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            // Any other type, such as Float or byte[], fails here, even when it is nested inside a
            // list or map.
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    private static void writeBytes(ByteArrayOutputStream out, long value, int count) {
        for (int i = 0; i < count; i++) {
            out.write((int) (value >>> (8 * i)));
        }
    }

    private static void writeSize(ByteArrayOutputStream out, int size) {
        // Sizes below 254 take one byte; 254 and 255 act as markers. For example, 300 gives 254
        // then 2C 01, and 70000 gives 255 then four bytes.
        if (size < 254) {
            out.write(size);
        } else if (size <= 0xffff) {
            out.write(254);
            writeBytes(out, size, 2);
        } else {
            out.write(255);
            writeBytes(out, size, 4);
        }
    }

    private static int readSize(ByteBuffer buffer) {
        // Masking reads the marker as 0 to 255 rather than a negative byte, and the two-byte form
        // is masked so sizes up to 65535 stay positive.
        int size = buffer.get() & 0xff;
        if (size == 254) {
            return buffer.getShort() & 0xffff;
        } else if (size == 255) {
            return buffer.getInt();
        }
        return size;
    }

    private static Object readValue(ByteBuffer buffer) {
        int type = buffer.get() & 0xff;
        switch (type) {
            case 0:
                return null;
            case 1:
                return Boolean.TRUE;
            case 2:
                return Boolean.FALSE;
            case 3:
                return buffer.getInt();
            case 4:
                return buffer.getLong();
            case 6:
                while (buffer.position() % 8 != 0) {
                    buffer.get();
                }
                return buffer.getDouble();
            case 7: {
                byte[] bytes = new byte[readSize(buffer)];
                buffer.get(bytes);
                return new String(bytes, StandardCharsets.UTF_8);
            }
            case 12: {
                int size = readSize(buffer);
                ArrayList list = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case 13: {
                int size = readSize(buffer);
                HashMap map = new HashMap();
                for (int i = 0; i < size; i++) {
                    // Java evaluates arguments left to right, so each key is read before its
                    // value; a repeated key keeps the last value.
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            default:
                // Tags that writeValue never writes, including 5 and 8 to 11, stop decoding here.
                throw new IllegalArgumentException("Message corrupted: unknown type " + type);
        }
    }
}
