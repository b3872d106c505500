/*
 * Leaves or ends a meeting, storing any failure of the end call or refresh signal as leaveError,
 * then tears down media and sets the final stage.
 */
package app.meet

import app.ai.chat.ChatException
import kotlinx.coroutines.flow.update

private suspend fun MeetViewModel.leaveCoroutine(endMeeting: Boolean, needsRelease: Boolean) {
    try {
        if (endMeeting) {
            repo.rest.callRpc("meeting_end", MeetingApi.jsonOf("p_session" to sessionId))
        }
        callSession?.sendSignal("refresh")
    } catch (e: Throwable) {
        state.update { it.copy(leaveError = ChatException.wrap(e)) }
    }
    // Outside the try, so media stops even if ending or signalling threw.
    stopMedia()
    if (needsRelease && !endMeeting) runCatching { repo.leaveMeeting(sessionId) }
    participantName?.let { runCatching { chatRepository.endCall(it) } }
    // A set participantName yields ENDED even when merely leaving.
    state.update { it.copy(stage = if (endMeeting || participantName != null) MeetPhase.ENDED else MeetPhase.LEFT) }
}
