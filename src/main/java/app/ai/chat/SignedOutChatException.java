/*
 * Code "not_signed_in", a fixed sign-in message and no cause; isRetryable is false.
 */
package app.ai.chat;

public final class SignedOutChatException extends ChatException {
    public SignedOutChatException() {
        super("Your session ended. Please sign in again.", "not_signed_in", null);
    }
}
