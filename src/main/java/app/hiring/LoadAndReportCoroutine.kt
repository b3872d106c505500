package app.hiring

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs [action] and publishes its [transform]ed result to
 * the host's message; when [refreshOnSuccess] is set the host is refreshed
 * afterwards. A failure publishes its error message instead, and the host's
 * loading flag is cleared either way.
 */
class LoadAndReportCoroutine<T>(
    private val action: suspend () -> T,
    private val host: ApprovalsHost,
    private val transform: (T) -> String?,
    private val refreshOnSuccess: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both holders are read once, so catch and finally write to these same references.
        val message = host.message
        val loading = host.loading
        try {
            message.value = transform(action())
            // A throw from refresh lands in the catch and replaces the published result with its
            // error.
            if (refreshOnSuccess) {
                host.refresh(true)
            }
        } catch (e: Throwable) {
            message.value = errorMessage(e)
        } finally {
            loading.value = false
        }
    }
}
