package app.data

import app.data.remote.AppContainer
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

/**
 * Waits until the session flow emits a non-null session and returns it.
 */
class FlushJob(
    private val container: AppContainer,
) {
    suspend fun run() =
        coroutineScope {
            // If no session ever arrives, this suspends until the caller is cancelled.
            container.sessionManager.session.first { s -> s != null }
        }
}
