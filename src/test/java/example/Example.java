/*
 * Acts as the Flutter host for two channels: a map from channel name to handler stands in for the
 * engine's routing, and the host messenger delivers each send straight to the handler registered
 * under that name. run registers a kind 1 basic message handler and a kind 2 method call handler,
 * then sends one message to each and prints the decoded replies. The method call handler uses a
 * kind 17 handler to create a quality selector in an InstanceRegistry and reads it back by id.
 * Handlers must be registered before their channel is sent to, since lookup happens at send time.
 */
package example;

import binary.BinaryReplyCallback;

import camera.messages.CallHandler;
import camera.messages.DecodedMessageHandler;
import camera.messages.IncomingMessageHandler;
import camera.messages.Messenger;
import camera.messages.PigeonCameraHandler;
import camera.messages.PigeonCodec;

import camerax.InstanceRegistry;
import camerax.VideoQualityData;

import channels.Channel;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.QualitySelection;

/**
 * Plays the host (the Flutter engine): a messenger that routes each channel to its handler, and
 * reply callbacks that print what comes back. Run it with mvn -B -q test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private final PigeonCodec codec = new PigeonCodec();
    private final Map<String, IncomingMessageHandler> handlers = new HashMap<>();
    /**
     * A name with no registered handler gives null, and deliver then fails with a
     * NullPointerException.
     */
    private final Messenger host = (name, message, callback) -> deliver(handlers.get(name), message, callback);

    private static void deliver(IncomingMessageHandler handler, ByteBuffer message,
            BinaryReplyCallback callback) {
        try {
            handler.handleMessage(message, callback);
        } catch (IOException e) {
            // The handler's IOException is rethrown unchecked, so the failure reaches the code
            // that called send.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void run() {
        // A basic message channel: kind 1, the channel in receiver and the handler in path.
        Channel greeting = new Channel(host, "example.greeting", codec, null, 1);
        DecodedMessageHandler greeter = (message, reply) -> reply.encodeMessage("Hello, " + message);
        handlers.put("example.greeting", new PigeonCameraHandler(1, greeting, greeter));
        // The greeter prefixes the message, so this prints "Hello, camera".
        host.send("example.greeting", codec.encode("camera"),
                reply -> System.out.println("basic message reply: " + codec.decode(reply)));

        // A method channel whose call handler asks a kind 17 handler for a quality selector.
        InstanceRegistry registry = new InstanceRegistry();
        PigeonCameraHandler selectors = new PigeonCameraHandler(registry, 17);
        CallHandler api = (call, result) -> {
            List<VideoQualityData> qualities = new ArrayList<>();
            // The codec returns the list of qualities as plain numbers, each wrapped in a
            // VideoQualityData before the selector is built.
            for (Object raw : (List) call.lookup("qualities")) {
                VideoQualityData quality = new VideoQualityData();
                quality.quality = (Integer) raw;
                qualities.add(quality);
            }
            // Read through Number so the id converts whether the codec gives an Integer or a Long.
            Long selectorId = ((Number) call.lookup("selectorId")).longValue();
            selectors.createQualitySelector(selectorId, null, qualities);
            // The kind 17 handler stores the selector in the registry under selectorId, so the
            // same id fetches it back.
            QualitySelection selection = (QualitySelection) registry.getInstance(selectorId);
            result.success(call.path + " registered " + selection.qualities);
        };
        Channel calls = new Channel(host, "example.QualitySelectorHostApi", codec, null, 2);
        handlers.put("example.QualitySelectorHostApi", new PigeonCameraHandler(2, calls, api));

        Map<String, Object> arguments = new HashMap<>();
        arguments.put("selectorId", 1L);
        // Selector 1 with qualities 3 and 2, so the reply text is "create registered" followed by
        // the selection's qualities.
        arguments.put("qualities", Arrays.asList(3, 2));
        host.send("example.QualitySelectorHostApi", encodeCall("create", arguments),
                reply -> System.out.println("method call reply: "
                        + (reply.get() == 0 ? "success " : "error ") + codec.decode(reply)));
    }

    // The host encodes a call as the method name followed by its arguments.
    private ByteBuffer encodeCall(String method, Object arguments) {
        ByteBuffer name = codec.encode(method);
        ByteBuffer args = codec.encode(arguments);
        // A direct buffer, unlike the test's heap buffer; both hold the name and arguments back to
        // back, and rewind returns to the start.
        ByteBuffer call = ByteBuffer.allocateDirect(name.remaining() + args.remaining());
        call.put(name).put(args).rewind();
        return call;
    }
}
