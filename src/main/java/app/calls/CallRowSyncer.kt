package app.calls

import com.fenlelix.onecareer.feature.calls.CallRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.ProducerScope

/**
 * Re-fetches the call row while the scope is active and forwards it to the channel;
 * polls every 20s once the realtime channel is subscribed, every 5s otherwise.
 */
internal suspend fun CoroutineScope.CallRowSyncer(
    subscribed: Boolean,
    backend: CallsApi,
    callerId: String,
    channel: ProducerScope<CallRow>,
) {
    while (isActive) {
        // The delay comes first, so the first fetch waits a full interval.
        delay(if (subscribed) 20_000L else 5_000L)
        // A failed fetch is skipped and retried on the next cycle.
        val row = runCatching { backend.fetchCall(callerId) }.getOrNull()
        if (row != null) {
            // trySend never suspends; a row is dropped if the channel is full or closed.
            channel.trySend(row)
        }
    }
}
