/*
 * Takes a reply value that is still unencoded; Channel.send passes it the decoded answer.
 */
package camera.messages;

/**
 * Takes the answer to a decoded message.
 */
public interface ReplyHandler {
    void encodeMessage(Object reply);
}
