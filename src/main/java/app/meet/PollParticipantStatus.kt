package app.meet

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Refreshes the state on an interval that depends on the current [CallPhase], skipping the
 * refresh for the phase read before the wait if it is a final one. Chat messages are reloaded
 * in the room, or every second round once the meeting has ended. */
private suspend fun MeetViewModel.pollParticipantStatus() {
    var rounds = 0
    while (currentCoroutineContext().isActive) {
        // The stage read here picks the wait: 2 s in the room, 4 s once ended, 10 s otherwise.
        val stage = uiState.value.stage
        delay(
            when (stage) {
                CallPhase.ROOM -> 2_000
                CallPhase.ENDED -> 4_000
                else -> 10_000
            },
        )
        // Final phases keep looping without refreshing; the loop ends only on cancellation.
        if (stage in listOf(CallPhase.LEFT, CallPhase.FAILED, CallPhase.REMOVED)) continue
        refreshState()
        // Counts refreshes only, so after the meeting ends chat reloads every second refresh,
        // about every 8 s.
        rounds++
        if (uiState.value.stage == CallPhase.ROOM || (uiState.value.stage == CallPhase.ENDED && rounds % 2 == 0)) {
            fetchChatMessages()
        }
    }
}
