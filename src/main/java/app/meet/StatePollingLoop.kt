/*
 * Polls the room while the scope stays active, picking the sleep interval from the stage read
 * before sleeping, and also syncs chat on some passes.
 */
package app.meet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private class StatePollingLoop(private val viewModel: MeetViewModel) {
    suspend fun run(scope: CoroutineScope) {
        var tick = 0
        while (scope.isActive) {
            val stage = viewModel.state.value.stage
            // ADMITTED sleeps 2 s, WAITING 4 s, and every other stage 10 s.
            val interval = when (stage) {
                MeetPhase.ADMITTED -> 2_000L
                MeetPhase.WAITING -> 4_000L
                else -> 10_000L
            }
            delay(interval)
            // LEFT, FAILED and REMOVED still sleep but skip the refresh; the stage checked here is
            // the one read before the delay.
            if (stage in listOf(MeetPhase.LEFT, MeetPhase.FAILED, MeetPhase.REMOVED)) continue
            viewModel.refreshRoom()
            tick += 1
            // Uses the stage after the refresh: ROOM syncs chat on every pass, while ENDED syncs
            // only on even ticks, for example 2 and 4.
            if (viewModel.state.value.stage == MeetPhase.ROOM || (viewModel.state.value.stage == MeetPhase.ENDED && tick % 2 == 0)) viewModel.syncChatMessages()
        }
    }
}
