package app.ai.chat;

import java.util.Set;


public abstract class ChatException extends Exception {
    public static final Companion Companion = new Companion();
    /** [AppException.toAppException] under the name the signature repository calls it. */
    public static ChatException toAppException(Throwable thrown) { return AppException.Companion.toAppException(thrown); }
    /** The failure a repository keeps for [thrown] (the trust and grade runner). */
    public static ChatException failureOf(Throwable thrown) { return toAppException(thrown); }
    /** [toAppException] under the name the photo upload (app/profile2) calls. */
    public static ChatException from(Throwable thrown) { return toAppException(thrown); }
    /** The failure whose message a screen shows for [thrown] (the practice exam's load). */
    public static ChatException actionable(Throwable thrown) { return toAppException(thrown); }
    /** The message a screen shows for [thrown] (the shield's action runner). */
    public static String failureMessage(Throwable thrown) { return app.ui.FailureMessageKt.failureMessage(thrown); }
    /** [failureMessage] under the name the calls screen's call back (app/calls/IncomingCallSync.kt) calls. */
    public static String messageOf(Throwable thrown) { return failureMessage(thrown); }
    /** The text a screen shows for [thrown] (app/identity/ErrorMessages.kt's call). */
    public static String describe(Throwable thrown) { return app.util.StringUtilsKt.describe(Companion, thrown); }
    /** [describe] as app/resume/editor/SaveResumeCoroutine.kt calls it (app.offers.ErrorState.message). */
    public static String message(Throwable thrown) { return describe(thrown); }
    /**
     * Read only by CodedChatException.isRetryable. The other subclasses override isRetryable or
     * fall back to the class check below.
     */
    public static final Set RETRYABLE_CODES = kotlin.collections.ArraysKt.toSet(new String[]{"ai_failed", "network", "billing_unavailable"});
    public static final kotlin.Lazy fallbackProvider = kotlin.LazyKt.lazy(AppExceptionKt::getChatJson);
    public final String code;

    public ChatException(String message, String code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        // A null message falls back to a generic text, so getMessage never returns null.
        String str = super.getMessage();
        return str == null ? "That didn't work. Please try again." : str;
    }

    public boolean isRetryable() {
        return this instanceof NetworkChatException;
    }
}
