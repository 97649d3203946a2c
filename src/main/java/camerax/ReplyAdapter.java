/*
 * Forwards each reply unchanged to a ReplyHolder, which overwrites its stored reply. kind is kept
 * alongside but plays no part in forwarding.
 */
package camerax;

import camera.messages.ReplyHandler;

import hold.ReplyHolder;

/**
 * Passes the answer on to a ReplyHolder.
 */
public final class ReplyAdapter implements ReplyHandler {
    public final int kind;
    public final ReplyHolder callback;

    public ReplyAdapter(int kind, ReplyHolder callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void encodeMessage(Object reply) {
        this.callback.encodeMessage(reply);
    }
}
