package app.ui2

import app.ai.chat.ChatException

/**
 * Status aware submit: run [upstream], show the status message it returns, else [message],
 * then invoke [callback].
 *
 * Only the success path calls [callback]; a thrown error is shown via [showMessage] instead.
 * [busyState] is reset on success and failure alike.
 */
suspend fun SubmitReviewJob.saveWithCallbackJob(upstream: suspend () -> String?, message: String?, callback: () -> Unit) {
    try {
        // A non-null status from upstream takes precedence over message. If both are null nothing
        // is shown, but callback still runs.
        val status = upstream() ?: message
        if (status != null) showMessage(status, true)
        // A throw from callback is caught too and shown as an error.
        callback()
    } catch (t: Throwable) {
        showMessage(ChatException.toAppException(t).message, false)
    } finally { busyState.value = null }
}
