/*
 * Leaves or ends a meeting. A host ends it on the server and peers are told to refresh. Then the
 * local call is torn down, a non-host may leave the session, analytics are closed, and the final
 * phase is set.
 */
package app.meet

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class LeaveMeeting(
    private val wasHost: Boolean,
    private val meetRepository: MeetingRepository,
    private val sessionId: String,
    private val callId: String?,
    private val leaveCall: suspend () -> Unit,
    private val uiState: MutableStateFlow<MeetUi>,
    private val mesh: () -> PeerMesh?,
    private val analytics: GetCallAnalyticsUseCase,
) {
    suspend fun invoke(endIfIdle: Boolean) {
        try {
            if (wasHost) meetRepository.client.rpc("meeting_end", MeetingRepository.params("p_session" to sessionId))
            mesh()?.send("refresh")
        } catch (e: Throwable) {
            uiState.update { it.copy(actionError = ErrorState.message(e)) }
        }
        leaveCall()
        // Only non-hosts leave explicitly, and any failure from leave is ignored.
        if (endIfIdle && !wasHost) runCatching { meetRepository.leave(sessionId) }
        // Best-effort: a failure here never blocks ending the meeting.
        callId?.let { runCatching { analytics.end(it) } }
        // A non-host with no call id gets LEFT; a host, or anyone with a call id, gets ENDED.
        uiState.update { it.copy(phase = if (!wasHost && callId == null) CallPhase.LEFT else CallPhase.ENDED) }
    }
}
