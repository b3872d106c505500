package app.calls

import com.fenlelix.onecareer.feature.calls.CallRow
import io.github.jan.supabase.realtime.PostgresAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

/**
 * Hands every UPDATE frame of the realtime flow to a [CallUpdateCollector].
 */
internal suspend fun CoroutineScope.CallsCollector(
    actionFlow: Flow<PostgresAction.Update>,
    backend: CallsApi,
    channel: ProducerScope<CallRow>,
) {
    // Suspends until the update flow ends or the scope is cancelled.
    actionFlow.collect(CallUpdateCollector(backend, channel))
}
