package app.meet

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Polls the relay for rows newer than the last seen id, parses those addressed to this participant
 * and forwards each to the handler.
 */
internal class RelayPumpJob(
    private val channel: RelayChannel,
    private val onMessage: suspend (SignalMessage) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            try {
                for (row in channel.repo.pollRelay(channel.session, channel.lastRowId)) {
                    // The cursor moves past each row before it is parsed, so a row that is skipped
                    // still moves the next poll past it.
                    channel.lastRowId = maxOf(channel.lastRowId, row.id)
                    val msg = SignalMessage.parse(row.payload) ?: continue
                    if (!SignalMessage.isAddressedTo(msg, channel.me)) continue
                    // A failing handler must not stop the pump.
                    runCatching { onMessage(msg) }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope ends the loop instead of being swallowed
                // by the catch below.
                throw e
            } catch (e: Throwable) {
                // Polling errors are ignored; the next round tries again.
            }
            // The 900 ms wait also follows a failed poll.
            delay(900)
        }
    }
}
