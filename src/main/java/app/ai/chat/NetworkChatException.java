/*
 * Fixed offline message under code "network", keeping the cause; ChatException.isRetryable returns
 * true for this class.
 */
package app.ai.chat;

public final class NetworkChatException extends ChatException {
    public NetworkChatException(Throwable cause) {
        super("You seem to be offline, or the connection dropped. Check your connection and try again.", "network", cause);
    }
}
