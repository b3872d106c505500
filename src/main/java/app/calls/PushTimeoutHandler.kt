package app.calls

import app.di.AppContainer
import com.fenlelix.onecareer.core.push.OneCareerMessagingService

/**
 * Scoped timeout handler for push processing. Wraps [IncomingPushHandler]
 * with an 8-second timeout guard.
 */
class PushTimeoutHandler(
    private val container: AppContainer,
    private val data: Map<String, String>,
    private val callId: String,
    private val callerId: String,
    private val service: OneCareerMessagingService,
) {
    suspend fun run() {
        // Past 8 s, withTimeout cancels handling and throws TimeoutCancellationException to the
        // caller.
        kotlinx.coroutines.withTimeout(8000L) {
            IncomingPushHandler(container, data, callId, callerId, service).handle()
        }
    }
}
