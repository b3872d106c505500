package app.meet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonArray

/** After a short delay, uploads up to 60 pending items as one batch, then signals a flush. */
class PendingFlushJob(private val vm: MeetViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1500)
        // poll() returns null when the queue is empty, which ends the sequence. Items past the
        // first 60 stay queued for a later run.
        val batch = generateSequence { vm.pendingCaptions.poll() }.take(60).toList()
        if (batch.isNotEmpty()) {
            vm.repository.appendCaptions(vm.sessionId, JsonArray(batch))
        }
        // The flush is sent whenever peers exist, even if nothing was uploaded.
        if (vm.peers.isNotEmpty()) {
            vm.sendSignal("flush", emptyMap())
        }
    }
}
