/*
 * Removes one realtime channel from the Supabase client and returns any thrown failure as a failed
 * Result instead of propagating it.
 */
package app.meet

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.realtime

private class RealtimeChannelRemover(
  private val client: SupabaseClient,
  private val channel: RealtimeChannel,
) {
  suspend fun removeChannel(): Result<Unit> = kotlin.runCatching {
    client.realtime.removeChannel(channel)
  }
}
