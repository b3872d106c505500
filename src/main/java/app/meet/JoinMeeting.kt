/*
 * Joins a meeting session. It starts local media, sends the join request through the repository,
 * and copies the fetched session state into the UI flow. It then either enters the room or moves
 * the UI to the lobby. Errors send the UI back to prejoin, and the joining flag is always cleared.
 */
package app.meet

import com.fenlelix.onecareer.feature.meet.MeetState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class JoinMeeting(
    private val startLocal: () -> Unit,
    private val meetRepository: MeetingRepository,
    private val uiState: MutableStateFlow<MeetUi>,
    private val sessionId: String,
    private val enterRoom: suspend (MeetState) -> Unit,
) {
    suspend fun invoke(video: Boolean, audio: Boolean) {
        try {
            // Local media starts before the join request, so it is already running even if the
            // join then fails.
            startLocal()
            val res = meetRepository.join(sessionId, video, audio)
            val st  = meetRepository.state(sessionId)
            uiState.update { it.copy(state = st) }
            // Both the join reply and the fetched state must say admitted; any other status in
            // either one sends the UI to the lobby.
            val admitted = res.status == "admitted" && st.me.status == "admitted"
            if (admitted) {
                enterRoom(st)
            } else {
                uiState.update { it.copy(phase = CallPhase.LOBBY) }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so the coroutine stops rather than showing up as a join
            // error.
            throw e
        } catch (e: Throwable) {
            uiState.update { it.copy(phase = CallPhase.PREJOIN, error = ErrorState.from(e)) }
        } finally {
            // This runs on every path, including cancellation, so the joining flag never stays
            // set.
            uiState.update { it.copy(joining = false) }
        }
    }
}
