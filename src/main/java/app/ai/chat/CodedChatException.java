/*
 * Builds a ChatException with no cause whose user-facing message messageFor picks from the code.
 * Whether it is retryable depends only on whether the code is listed in
 * ChatException.RETRYABLE_CODES.
 */
package app.ai.chat;

public final class CodedChatException extends ChatException {
    public CodedChatException(String code, String detail) {
        super(messageFor(code, detail), code, null);
    }

    // Maps an error code (and, for "ai_failed", its detail) to the message shown to the user.
    private static String messageFor(String code, String detail) {
        // Codes are matched exactly and case-sensitively, and any unlisted code, such as
        // "rate_limited", gets the generic message. A null code makes this String switch throw
        // NullPointerException before construction finishes.
        switch (code) {
            case "daily_limit_reached":
                return "You've reached today's limit for this tool. Try again tomorrow.";
            case "ai_not_configured":
                return "AI isn't switched on yet. Please try again later.";
            case "insufficient_credits":
                return "You're out of AI credits. Get more on the Credits page, or wait for your monthly credits.";
            case "empty_message":
                return "Type a message first.";
            case "ai_failed":
                // Only "ai_failed" looks at detail; a null or unknown detail breaks out to the
                // general ai_failed message below.
                if (detail != null) {
                    switch (detail) {
                        case "bad_output":
                            return "The AI's answer couldn't be read. No credits were used \u2014 try again.";
                        case "timeout":
                            return "The AI took too long to answer. No credits were used \u2014 try again in a minute.";
                        case "too_long":
                            return "The answer was too long and got cut off. No credits were used \u2014 try again; the retry is free.";
                        case "busy":
                            return "The AI service is busy right now. No credits were used \u2014 try again in a minute.";
                        default:
                            break;
                    }
                }
                return "The AI didn't finish this time (it may have been too long or the service was busy). No credits were used \u2014 the retry is free.";
            case "billing_unavailable":
                return "Credits couldn't be checked just now. Nothing was charged \u2014 please retry.";
            case "not_signed_in":
                return "Your session ended. Please sign in again.";
            case "session_not_found":
                return "This chat is no longer available. Start a new chat.";
            case "session_closed":
                return "This chat has ended. Start a new chat.";
            case "network":
                return "You seem to be offline, or the connection dropped. Nothing was charged \u2014 check your connection and retry.";
            default:
                return "That didn't work, and no credits were used. Please try again.";
        }
    }

    /**
     * Replaces the NetworkChatException test in ChatException: "network", "ai_failed" or
     * "billing_unavailable" gives true, while "daily_limit_reached" gives false even though its
     * message invites a later try.
     */
    @Override // app.ai.chat.ChatException
    public final boolean isRetryable() {
        return ChatException.RETRYABLE_CODES.contains(this.code);
    }
}
