/*
 * Passes message, code and cause unchanged; isRetryable stays false because this is not a
 * NetworkChatException.
 */
package app.ai.chat;

public final class WrappedChatException extends ChatException {
    public WrappedChatException(String message, String code, Throwable cause) {
        super(message, code, cause);
    }
}
