package app.meet

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.realtime.broadcastFlow
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.realtime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject

/** Opens the private realtime channel of a meeting and forwards its "m" broadcasts. */
class MeetJoiner {
    suspend fun JoinMeetAsync(client: SupabaseClient, scope: CoroutineScope, topic: String, userId: String, onSignal: suspend (Flow<JsonObject>) -> Unit): RealtimeSignalChannel {
        // Private channel, so Realtime authorization applies.
        val channel = client.realtime.channel("meet:$topic") {
            isPrivate = true
            broadcast { receiveOwnBroadcasts = false }
        }
        // The collector is launched before the subscribe call, and the failure path below cancels
        // it.
        val job = scope.launch { onSignal(channel.broadcastFlow<JsonObject>(event = "m")) }
        try {
            // Waits up to 8 seconds for the join. A timeout throws and goes through the same
            // cleanup as any other failure.
            withTimeout(8_000) { channel.subscribe(blockUntilSubscribed = true) }
        } catch (t: Throwable) {
            job.cancel()
            // Clean up even if the caller was cancelled.
            withContext(NonCancellable) { client.realtime.removeChannel(channel) }
            // Rethrows the original error after cleanup, including cancellation.
            throw t
        }
        return RealtimeSignalChannel(client, channel, job)
    }
}
