/*
 * Stops the session's integrity check over RPC, signals the room to refresh, then reloads state.
 */
package app.meet

import app.remote.callRpc

suspend fun MeetViewModel.stopIntegrityCheck() {
    meetRepository.client.callRpc("meeting_integrity_stop", MeetRepository.jsonOf("p_session" to sessionId))
    room?.dispatchEvent("refresh")
    refreshState()
}
