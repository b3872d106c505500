/*
 * Toggles the local user's raised hand on the server, then signals peers to refresh and refreshes
 * local state.
 */
package app.meet

import com.fenlelix.onecareer.feature.meet.MeetState

class SetHandRaised(
    private val state: () -> MeetState?,
    private val repo: MeetingRepository,
    private val sessionId: String,
    private val mesh: () -> PeerMesh?,
    private val refresh: () -> Unit,
) {
    suspend operator fun invoke() {
        // With no state, or no handRaised value, the hand counts as lowered, so the call raises
        // it.
        val raised = state()?.me?.handRaised ?: false
        repo.client.rpc("meeting_set_hand", MeetingRepository.params("p_session" to sessionId, "p_raised" to !raised))
        mesh()?.send("refresh"); refresh()
    }
}
