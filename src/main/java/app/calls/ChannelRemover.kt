/*
 * Removes a realtime channel from the Supabase client, swallowing any exception the removal
 * throws.
 */
package app.calls

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.realtime

internal suspend fun ChannelRemover(client: SupabaseClient, channel: RealtimeChannel) {
    runCatching { client.realtime.removeChannel(channel) }
}
