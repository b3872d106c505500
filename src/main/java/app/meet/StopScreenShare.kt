/*
 * Undoes screen sharing: it releases the capture on the main thread, puts the camera track back on
 * the room, and broadcasts that sharing is off. It then restarts the call service without screen
 * sharing before clearing the flag.
 */
package app.meet

import com.fenlelix.onecareer.feature.meet.MeetCallService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun MeetViewModel.stopScreenShare(media: LocalMedia) {
    // Returns at once unless sharing is flagged on, so a second call does nothing.
    if (!uiState.value.screenSharing) return
    withContext(Dispatchers.Main) { media.releaseScreen() }
    room?.sendVideoTrack(media.cameraTrack)
    room?.dispatchEvent("screenshare", buildJsonObject { put("on", false) })
    val appCtx = dependencies.context
    val title = getMeetState()?.session?.title ?: "Interview room"
    MeetCallService.start(appCtx, title, video = !uiState.value.audioOnly, screenSharing = false, openRoute = "/meet/$sessionId")
    uiState.update { it.copy(screenSharing = false) }
}
