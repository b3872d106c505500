/*
 * Opens a private realtime channel on topic "meet:<id>" and starts collecting its "m" broadcasts
 * through onMessage in the supplied scope before joining. It returns the client, channel and
 * collector job together as a JoinedMeeting.
 */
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

/** Joins the meet broadcast channel for [meetingId]. */
internal class MeetChannelJoiner {

    suspend fun joinMeeting(
        client: SupabaseClient,
        scope: CoroutineScope,
        meetingId: String,
        userId: String,
        onMessage: (Flow<JsonObject>, String) -> Unit,
    ): JoinedMeeting {
        val topic = "meet:$meetingId"
        val channel = client.realtime.channel(topic) {
            isPrivate = true
            // self = true makes this client receive its own broadcasts as well.
            broadcast { self = true }
        }
        val messages = channel.broadcastFlow<JsonObject>("m")
        // The collector starts before the join, in the caller's scope, and is cancelled below if
        // the join fails.
        val messageJob = scope.launch { onMessage(messages, userId) }
        try {
            // The join must finish within 8,000 ms; a timeout throws and takes the cleanup path.
            withTimeout(8_000) { channel.join() }
        } catch (t: Throwable) {
            messageJob.cancel()
            // Remove the half-joined channel even though the caller is being cancelled.
            withContext(NonCancellable) {
                runCatching { client.realtime.removeChannel(channel) }
            }
            // The original error, including cancellation or timeout, is rethrown after cleanup so
            // the caller sees the failure.
            throw t
        }
        return JoinedMeeting(client, channel, messageJob)
    }
}
