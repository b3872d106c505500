package app.meet

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.realtime

/** Removes the channel; a failure is captured in the returned result. */
private suspend fun ChannelRemover(client: SupabaseClient, channel: RealtimeChannel): Result<Unit> =
    runCatching { client.realtime.removeChannel(channel) }
