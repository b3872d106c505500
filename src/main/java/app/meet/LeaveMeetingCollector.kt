package app.meet

import com.fenlelix.onecareer.feature.meet.MeetState
import kotlinx.coroutines.flow.update

private data class LeaveMeetingCollector(
    val meetingScope: MeetViewModel2
) {
    private suspend fun run() {
        val state: MeetState = try { meetingScope.meetRepository.fetchState(meetingScope.sessionId) } catch (e: Throwable) {
            // Mark the call as removed when this participant no longer belongs to the interview.
            e.message?.takeIf { it.contains("not part of this interview", ignoreCase = true) }
                ?.let { meetingScope.uiState.update { previous -> previous.copy(phase = CallPhase.REMOVED) } }
            // Every failure returns here, including errors with no message, so applyMeetState runs
            // only after a successful fetch.
            return
        }
        meetingScope.applyMeetState(state)
    }

}
