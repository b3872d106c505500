/*
 * Joins the meeting: starts media, joins through the repository, stores the fetched state, and
 * connects only if both the join result and own status are admitted; otherwise the lobby is shown.
 */
package app.meet

import app.ai.chat.ChatException
import com.fenlelix.onecareer.feature.meet.JoinResult
import com.fenlelix.onecareer.feature.meet.MeetState
import kotlinx.coroutines.flow.update

private suspend fun MeetViewModel.joinMeeting(cameraOn: Boolean, micOn: Boolean) {
    try {
        startMedia()
        val joined: JoinResult = repo.joinMeeting(sessionId, cameraOn, micOn)
        val st: MeetState = repo.getState(sessionId)
        state.update { it.copy(state = st) }
        if (joined.status == "admitted" && st.me.status == "admitted") {
            connect(st)
        } else {
            state.update { it.copy(stage = MeetPhase.LOBBY) }
        }
    } catch (e: Throwable) {
        // Any failure, including from startMedia, returns to pre-join with the error; busy is
        // cleared on every path.
        state.update { it.copy(stage = MeetPhase.PREJOIN, error = ChatException.from(e)) }
    } finally {
        state.update { it.copy(busy = false) }
    }
}
