/*
 * Pairs a messenger and a channel name with a codec; send encodes the outgoing value and decodes
 * the reply before handing it on.
 */
package channels;

import camera.messages.Messenger;
import camera.messages.ReplyHandler;
import camera.messages.ValueCodec;

/**
 * A named channel on a messenger. codec is a ValueCodec for basic messages or a CallCodec for
 * method calls.
 */
public final class Channel {
    public final Messenger messenger;
    public final Object name;
    public final Object codec;
    public final int kind;

    public Channel(Messenger messenger, String name, Object codec, Object taskQueue, int kind) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.kind = kind;
    }

    /**
     * Encodes the message with the channel's codec and hands the decoded answer to callback.
     */
    public void send(Object message, ReplyHandler callback) {
        // The cast requires a ValueCodec, so a channel built with a CallCodec throws
        // ClassCastException here. The reply lambda decodes with the same codec, so a null reply
        // buffer reaches callback as null.
        ValueCodec valueCodec = (ValueCodec) this.codec;
        this.messenger.send((String) this.name, valueCodec.encode(message),
                reply -> callback.encodeMessage(valueCodec.decode(reply)));
    }
}
