/*
 * Opens a per-caller realtime channel filtered on user_id, feeds its change frames and periodic
 * re-fetches into this producer, and removes the channel when the producer closes.
 */
package app.calls

import com.fenlelix.onecareer.feature.calls.CallRow
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.postgresChangeFlow
import io.github.jan.supabase.realtime.realtime
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import lifecycle2.awaitCloseInProducer

internal suspend fun ProducerScope<CallRow>.ChannelSubscriber(
    client: SupabaseClient,
    callerId: String,
    backend: CallsApi,
) {
    val ch = client.realtime.channel("calls:$callerId:android")
    val changes = ch.postgresChangeFlow<PostgresAction>(schema = "public") {
        filter("user_id", FilterOperator.EQ, callerId)
    }
    val updateChanges = ch.postgresChangeFlow<PostgresAction.Update>(schema = "public") {
        filter("user_id", FilterOperator.EQ, callerId)
    }

    // Both collectors are launched before subscribe is called, and they share this producer as
    // their output.
    launch { FlowCollectorJob(changes, backend, this@ChannelSubscriber) }
    launch { CallsCollector(updateChanges, backend, this@ChannelSubscriber) }

    // A failed subscribe yields false, which makes CallRowSyncer poll every 5 seconds instead of
    // 20.
    val subscribed = runCatching {
        ch.subscribe(blockUntilSubscribed = true)
        true
    }.getOrDefault(false)

    launch { CallRowSyncer(subscribed, backend, callerId, this@ChannelSubscriber) }

    // NonCancellable lets the removal run although the producer scope is being cancelled at close.
    awaitCloseInProducer { launch(NonCancellable) { ChannelRemover(client, ch) } }
}
