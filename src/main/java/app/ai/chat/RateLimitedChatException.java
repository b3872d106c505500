/*
 * Code "rate_limited", a fixed wait message and no cause; isRetryable is overridden to true
 * because ChatException's check would give false.
 */
package app.ai.chat;

public final class RateLimitedChatException extends ChatException {
    public RateLimitedChatException() {
        super("Too many tries in a short time. Please wait a minute and try again.", "rate_limited", null);
    }

    @Override // app.ai.chat.ChatException
    public final boolean isRetryable() {
        return true;
    }
}
