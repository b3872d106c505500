package app.account2

import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.realtime
import kotlinx.coroutines.CoroutineScope

/** Removes [channel] from the owner's realtime client; a failure is returned rather than thrown. */
class RemoveChannelTask(
    private val owner: NotificationRepository,
    private val channel: RealtimeChannel,
) : suspend (CoroutineScope) -> Result<Unit> {
    /**
     * runCatching also catches cancellation, so a cancelled removal comes back as a failed Result.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> =
        runCatching { owner.supabase.realtime.removeChannel(channel) }
}
