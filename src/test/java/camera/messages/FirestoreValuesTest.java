/*
 * Tests decodeValue, which turns the stored proto forms of Firestore values into public Java
 * objects for a handler built from a client and a ServerTimestampBehavior. The helpers build
 * ProtoValues from a case constant and a payload, nesting lists and maps the same way stored
 * documents nest them. serverTime builds the sentinel map that marks a pending server timestamp,
 * and the tests check how each behavior resolves it, how references are checked against the
 * client's database, and which inputs fail.
 */
package camera.messages;

import static firestore.ServerTimestampBehavior.ESTIMATE;
import static firestore.ServerTimestampBehavior.NONE;
import static firestore.ServerTimestampBehavior.PREVIOUS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static support.ProtoValue.*;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;

import firestore.Blob;
import firestore.DocumentReferenceValue;
import firestore.GeoPointValue;
import firestore.ServerTimestampBehavior;
import firestore.VectorValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.DatabaseId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import support.ArrayValue;
import support.MapValue;
import support.ProtoValue;

import time.FirestoreTimestamp;

/** decodeValue turns stored Firestore values into their public Java forms. */
@RunWith(RobolectricTestRunner.class)
public class FirestoreValuesTest {
    /**
     * Database p/d; references under projects/p/databases/d count as the same database.
     */
    private final FirebaseFirestore db = new FirebaseFirestore(new DatabaseId("p", "d"));

    private PigeonCameraHandler handler(ServerTimestampBehavior behavior) {
        return new PigeonCameraHandler(db, behavior, 0, false);
    }

    private static ProtoValue v(int c, Object o) {
        return new ProtoValue(c, o);
    }

    private static ProtoValue str(String s) {
        return v(STRING_VALUE, s);
    }

    private static ProtoValue list(ProtoValue... vs) {
        return v(ARRAY_VALUE, new ArrayValue(Arrays.asList(vs)));
    }

    /**
     * Takes alternating keys and values, so {"a", x} puts a mapped to x; an odd count overruns the
     * array.
     */
    private static ProtoValue map(Object... kv) {
        Map<Object, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return v(MAP_VALUE, new MapValue(m));
    }

    // A null previous value reads as absent (get returns null).
    private static ProtoValue serverTime(ProtoValue previous) {
        // The local write time is 9 seconds and 7 nanoseconds, which the ESTIMATE case expects
        // back.
        return map("__type__", str("server_timestamp"), "__previous_value__", previous,
                "__local_write_time__",
                v(TIMESTAMP_VALUE, Timestamp.newBuilder().setSeconds(9).setNanos(7).build()));
    }

    @Test
    public void decodesEveryValueType() {
        PigeonCameraHandler h = handler(NONE);
        assertNull(h.decodeValue(v(NULL_VALUE, null)));
        assertEquals(true, h.decodeValue(v(BOOLEAN_VALUE, true)));
        assertEquals(5L, h.decodeValue(v(INTEGER_VALUE, 5L)));
        assertEquals(2.5, h.decodeValue(v(DOUBLE_VALUE, 2.5)));
        Timestamp time = Timestamp.newBuilder().setSeconds(3).setNanos(4).build();
        FirestoreTimestamp t = (FirestoreTimestamp) h.decodeValue(v(TIMESTAMP_VALUE, time));
        assertEquals(3, t.seconds);
        assertEquals(4, t.nanoseconds);
        assertEquals("s", h.decodeValue(str("s")));
        ByteString bytes = ByteString.copyFrom(new byte[] {1});
        // The blob wraps the same ByteString instance, not a copy.
        assertSame(bytes, ((Blob) h.decodeValue(v(BYTES_VALUE, bytes))).bytes);
        // Same database: no warning.
        DocumentReferenceValue ref = (DocumentReferenceValue) h.decodeValue(
                v(REFERENCE_VALUE, "projects/p/databases/d/documents/c/x"));
        // The key keeps only the path after documents/, here c/x.
        assertEquals("c/x", ref.key.path.toString());
        assertSame(db, ref.firestore);
        assertTrue(ShadowLog.getLogsForTag("DocumentSnapshot").isEmpty());
        // Project q, database e differs from p/d: the key still decodes, but a warning is logged.
        ref = (DocumentReferenceValue) h.decodeValue(v(REFERENCE_VALUE, "projects/q/databases/e/documents/c/y"));
        assertEquals("c/y", ref.key.path.toString());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DocumentSnapshot");
        // The log is not cleared between calls, so exactly one entry also proves the same-database
        // reference at 196 logged nothing.
        assertEquals(1, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertTrue(logs.get(0).msg.startsWith("Document c/y contains a document reference within"
                + " a different database (q/e) which is not supported."));
        GeoPointValue g = (GeoPointValue) h.decodeValue(v(GEO_POINT_VALUE, new GeoPointValue(1.5, -2)));
        assertEquals(-2, g.getLongitude(), 0);
        // A map whose __type__ is __vector__ decodes to a VectorValue built from its value list,
        // not to a HashMap.
        VectorValue vec = (VectorValue) h.decodeValue(map("__type__", str("__vector__"),
                "value", list(v(DOUBLE_VALUE, 1.0), v(DOUBLE_VALUE, 2.0))));
        assertArrayEquals(new double[] {1, 2}, vec.values, 0);
        // Plain maps and lists decode recursively, each entry through decodeValue, so nested
        // values arrive as Java longs, booleans and strings.
        HashMap<?, ?> m = (HashMap<?, ?>) h.decodeValue(map("a", str("s"),
                "b", list(v(INTEGER_VALUE, 1L), map("c", v(BOOLEAN_VALUE, false)))));
        // HashMap equals compares entries, so the immutable Map.of expectation matches.
        assertEquals(Map.of("a", "s", "b", List.of(1L, Map.of("c", false))), m);
    }

    @Test
    public void serverTimestampFollowsBehavior() {
        // NONE yields null even when a previous value exists.
        assertNull(handler(NONE).decodeValue(serverTime(str("old"))));
        FirestoreTimestamp t = (FirestoreTimestamp) handler(ESTIMATE).decodeValue(serverTime(null));
        assertEquals(9, t.seconds);
        assertEquals(7, t.nanoseconds);
        PigeonCameraHandler previous = handler(PREVIOUS);
        // PREVIOUS decodes the stored previous value in place of the timestamp.
        assertEquals("old", previous.decodeValue(serverTime(str("old"))));
        assertNull(previous.decodeValue(serverTime(null)));
        // A previous value that is itself a server timestamp is resolved again, reaching "older"
        // two levels down.
        assertEquals("older", previous.decodeValue(serverTime(serverTime(str("older")))));
    }

    @Test
    public void rejectsInvalidValues() {
        PigeonCameraHandler h = handler(NONE);
        AssertionError e = assertThrows(AssertionError.class,
                () -> h.decodeValue(v(REFERENCE_VALUE, "projects/p/db/d/documents/c/x")));
        assertEquals("Tried to parse an invalid resource name: projects/p/db/d/documents/c/x", e.getMessage());
        e = assertThrows(AssertionError.class, () -> h.decodeValue(v(VALUETYPE_NOT_SET, null)));
        assertEquals("Invalid value type: VALUETYPE_NOT_SET", e.getMessage());
    }
}
