/*
 * Toggles the user's raised hand by sending the inverse of the current flag to the
 * meeting_set_hand RPC, then broadcasts a refresh and reloads the room.
 */
package app.meet

import app.net.rpc

class HandRaiseCoroutine internal constructor(
    private val viewModel: MeetViewModel
) {
    suspend fun run() {
        val next = !(viewModel.getCurrentState()?.me?.handRaised ?: false)
        val repository = viewModel.meetRepository
        val params = repository.params("p_session" to viewModel.sessionId, "p_raised" to next)
        repository.client.rpc("meeting_set_hand", params)
        viewModel.callSession?.send("refresh")
        viewModel.refreshRoom()
    }
}
