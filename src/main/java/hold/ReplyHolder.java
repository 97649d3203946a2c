/*
 * Stores each reply it receives, overwriting the last one; reply is null before the first.
 */
package hold;

import camera.messages.ReplyHandler;

/**
 * Keeps the last answer it was given.
 */
public final class ReplyHolder implements ReplyHandler {
    public Object reply;

    @Override
    public void encodeMessage(Object reply) {
        this.reply = reply;
    }
}
