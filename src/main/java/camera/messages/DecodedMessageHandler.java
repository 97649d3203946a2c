/*
 * Gets the decoded message value and the ReplyHandler that takes its answer.
 */
package camera.messages;

/**
 * Handles a message once the channel's codec has decoded it. The caller implements it.
 */
public interface DecodedMessageHandler {
    void onMessage(Object message, ReplyHandler reply);
}
