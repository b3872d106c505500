/*
 * Runs upstream, then shows message as a success, adding a sync note when offline. Any throw is
 * shown as a failure, and a failed upstream or null message shows nothing more.
 */
package app.ui2

import app.ai.chat.ChatException

suspend fun SubmitReviewJob.syncStatusJob(upstream: suspend () -> Any?, message: String?) {
    try { upstream() } catch (t: Throwable) { showMessage(ChatException.toAppException(t).message, false); return }
    if (message == null) return
    try {
        val msg = if (container.preferences.isOnline()) message else "$message It will sync when you're back online."
        showMessage(msg, true)
    } catch (t: Throwable) { showMessage(ChatException.toAppException(t).message, false) }
}
