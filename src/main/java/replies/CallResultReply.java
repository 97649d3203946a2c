/*
 * Sends a method call's successful result back through the reply callback as bytes encoded by the
 * channel's codec.
 */
package replies;

import binary.BinaryReplyCallback;

import camera.messages.CallCodec;
import camera.messages.PigeonCameraHandler;

import channels.Channel;

/**
 * Answers one method call. handler is the method channel handler whose receiver holds the Channel.
 */
public final class CallResultReply {
    public final int kind;
    public final PigeonCameraHandler handler;
    public final BinaryReplyCallback reply;

    public CallResultReply(int kind, PigeonCameraHandler handler, BinaryReplyCallback reply) {
        this.kind = kind;
        this.handler = handler;
        this.reply = reply;
    }

    public void success(Object result) {
        // The handler's receiver must be a Channel whose codec is a CallCodec; any other type
        // fails these casts with a ClassCastException.
        Channel channel = (Channel) this.handler.receiver;
        this.reply.reply(((CallCodec) channel.codec).encodeSuccess(result));
    }
}
