/*
 * Tests PigeonCameraHandler in its channel roles and the PigeonCodec under them: kind 1 wraps a
 * basic message handler, kind 2 wraps a method call handler, and the four-argument constructor
 * builds a call whose lookup reads arguments. Replies come back through a callback that stores
 * them in the shared answer field, which the assertions then decode with the same codec. A method
 * call is built by the call helper as two encoded values laid end to end.
 */
package camera.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import channels.Channel;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Basic messages, method calls, argument lookup and the codec under them. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    private final PigeonCodec codec = new PigeonCodec();
    /**
     * Written by every reply callback and never reset, so each assertion sees the latest reply.
     */
    private ByteBuffer answer;

    @Test
    public void basicMessageRepliesEncodedOrNullWhenTheHandlerThrows() throws Exception {
        // Kind 1 with no messenger; the channel name reappears in the log tag checked at 43.
        Channel channel = new Channel(null, "greeting", codec, null, 1);
        DecodedMessageHandler greeter = (message, reply) -> reply.encodeMessage("Hello, " + message);
        new PigeonCameraHandler(1, channel, greeter).handleMessage(codec.encode("camera"), reply -> answer = reply);
        assertEquals("Hello, camera", codec.decode(answer));

        DecodedMessageHandler broken = (message, reply) -> {
            throw new IllegalStateException("broken");
        };
        new PigeonCameraHandler(1, channel, broken).handleMessage(codec.encode("camera"), reply -> answer = reply);
        // answer still held the first reply, so null here shows the throwing handler replied with
        // null instead of leaving the old value.
        assertNull(answer);
        assertFalse(ShadowLog.getLogsForTag("BasicMessageChannel#greeting").isEmpty());
    }

    @Test
    public void methodCallRepliesWithSuccessOrErrorEnvelope() throws Exception {
        CallHandler api = (call, result) -> {
            if (call.path.equals("fail")) {
                throw new IllegalArgumentException("bad call");
            }
            result.success(call.path + ":" + call.lookup("x"));
        };
        PigeonCameraHandler handler = new PigeonCameraHandler(2, new Channel(null, "api", codec, null, 2), api);
        handler.handleMessage(call("echo", Collections.singletonMap("x", 5L)), reply -> answer = reply);
        // get() consumes the envelope byte, 0 for success, so the decode that follows starts at
        // the value.
        assertEquals(0, answer.get());
        // The lambda joins path and lookup("x"), so the map {x=5} gives "echo:5".
        assertEquals("echo:5", codec.decode(answer));

        handler.handleMessage(call("fail", Collections.emptyMap()), reply -> answer = reply);
        // Byte 1 marks an error envelope, followed by three encoded values: code, message and
        // details.
        assertEquals(1, answer.get());
        assertEquals("error", codec.decode(answer));
        assertEquals("bad call", codec.decode(answer));
        // The details carry the exception text, so they contain its class name and message.
        assertTrue(((String) codec.decode(answer)).contains("IllegalArgumentException: bad call"));
    }

    @Test
    public void lookupReadsMapsAndJsonObjects() throws Exception {
        assertEquals(1, new PigeonCameraHandler("m", Collections.singletonMap("a", 1), 2, false).lookup("a"));
        JSONObject json = new JSONObject().put("a", "b");
        assertEquals("b", new PigeonCameraHandler("m", json, 2, false).lookup("a"));
        assertNull(new PigeonCameraHandler("m", json, 2, false).lookup("missing"));
        assertNull(new PigeonCameraHandler("m", null, 2, false).lookup("a"));
        // A String argument is neither map nor JSON object, and lookup fails with a cast.
        assertThrows(ClassCastException.class, () -> new PigeonCameraHandler("m", "text", 2, false).lookup("a"));
    }

    @Test
    public void codecRoundTripsListsAndMapsAndRejectsTheUnknown() {
        Map<Object, Object> map = new HashMap<>();
        // 2 to the 40th, too large for an int, so the round trip must keep it a long.
        map.put("long", 1L << 40);
        map.put(7, Arrays.asList(true, false, null));
        // 300 characters, more than one byte can count, so long string lengths are exercised.
        char[] longText = new char[300];
        Arrays.fill(longText, 'x');
        // The list mixes int, double, a multi-byte character and a nested map with an Integer key
        // and a list holding null.
        List<Object> list = Arrays.asList(1, 2.5, new String(longText), "ü", map);
        assertEquals(list, codec.decode(codec.encode(list)));
        assertNull(codec.decode(codec.encode(null)));

        assertThrows(IllegalArgumentException.class, () -> codec.encode(new Object()));
        // A lone byte 42 has no meaning to the codec, so decode rejects it.
        assertThrows(IllegalArgumentException.class, () -> codec.decode(ByteBuffer.wrap(new byte[] {42})));
    }

    // The host writes a call as the method name followed by its arguments.
    private ByteBuffer call(String method, Object arguments) {
        ByteBuffer name = codec.encode(method);
        ByteBuffer args = codec.encode(arguments);
        // Sized to hold both encodings exactly; rewind then puts the position back at 0 so the
        // handler reads from the method name.
        ByteBuffer call = ByteBuffer.allocate(name.remaining() + args.remaining());
        call.put(name).put(args).rewind();
        return call;
    }
}
