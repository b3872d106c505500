package app.meet

import io.github.jan.supabase.realtime.RealtimeChannel

/** Subscribes the channel, suspending until the subscription is active. */
internal suspend fun ChannelSubscriber(channel: RealtimeChannel) {
    // Returns only once subscribed, so callers can rely on an active channel.
    channel.subscribe(blockUntilSubscribed = true)
}
