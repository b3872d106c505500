package app.meet

import io.github.jan.supabase.realtime.realtime
import kotlinx.coroutines.CoroutineScope

/** Removes the meeting channel; failures are returned instead of thrown. */
class ChannelCleanup(private val signal: RealtimeSignalChannel) : suspend (CoroutineScope) -> Result<Unit> {
    /**
     * runCatching also catches CancellationException, so a cancelled removal is returned as a
     * failure.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> =
        runCatching { signal.client.realtime.removeChannel(signal.channel) }
}
