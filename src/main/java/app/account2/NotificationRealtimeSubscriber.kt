/*
 * Streams newly inserted notification rows for the signed-in user into a producer scope over a
 * Supabase Realtime channel. subscribe builds a channel and an insert flow filtered to the user's
 * user_id. It then launches a collector that decodes each insert and sends it downstream,
 * subscribes the channel and suspends until cancelled. On cancellation the collector is stopped
 * and the channel is removed from the realtime client.
 */
package app.account2

import com.fenlelix.onecareer.core.model.AppNotification
import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.decodeRecord
import io.github.jan.supabase.realtime.postgresChangeFlow
import io.github.jan.supabase.realtime.realtime
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Owns one Supabase Realtime subscription for live notifications.
 */
class NotificationRealtimeSubscriber(
    private val repository: NotificationRepository,
    private val tag: String,
) {
    suspend fun subscribe(scope: ProducerScope<AppNotification>) {
        val userId = repository.userId()
        // The tag is part of the topic, so subscribers with different tags for the same user get
        // separate channels.
        val topic = "notifications-$tag-$userId"
        val realtime = repository.supabase.realtime
        val channel = realtime.channel(topic)
        val insertFlow = channel.postgresChangeFlow<PostgresAction.Insert>(schema = "public") {
            table = "notifications"
            filter("user_id", FilterOperator.EQ, userId)
        }
        val insertJob = scope.launch {
            insertFlow.collect { action ->
                scope.send(action.decodeRecord<AppNotification>())
            }
        }
        try {
            channel.subscribe()
            awaitCancellation()
        } finally {
            insertJob.cancel()
            // NonCancellable lets the suspending removeChannel finish even though the coroutine is
            // already being cancelled.
            withContext(NonCancellable) { repository.supabase.realtime.removeChannel(channel) }
        }
    }
}
