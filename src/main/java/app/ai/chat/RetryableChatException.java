/*
 * Passes message, code and cause through as given, and answers true from isRetryable for every
 * code, listed or not.
 */
package app.ai.chat;

public final class RetryableChatException extends ChatException {
    @Override // app.ai.chat.ChatException
    public final boolean isRetryable() {
        return true;
    }

    public RetryableChatException(String message, String code, Throwable cause) {
        super(message, code, cause);
    }
}
