/*
 * Starts screen sharing in stages. It restarts the call foreground service in screen-sharing mode
 * and waits for its instance to appear. It then captures the screen on the main thread. Finally it
 * swaps the room's outgoing video to the screen track and broadcasts the change. A failed wait or
 * a missing track records an error in the UI state and returns before any later stage.
 */
package app.meet

import android.content.Intent
import com.fenlelix.onecareer.feature.meet.MeetCallService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Full flow to start sharing — service, projection capture, video track, broadcast. */
suspend fun MeetViewModel.startScreenShare(intent: Intent, media: LocalMedia) {
    val appCtx = dependencies.context
    val title = getMeetState()?.session?.title ?: "Interview room"
    MeetCallService.start(appCtx, title, video = !uiState.value.audioOnly, screenSharing = true, openRoute = "/meet/$sessionId")
    // Gives the foreground service up to 4 s to come up; a timeout counts as failure.
    val ready = withTimeoutOrNull(4000) { MeetCallService.instance.filterNotNull().first(); true } ?: false
    if (!ready) {
        uiState.update { it.copy(error = "Screen sharing couldn't start on this phone.") }
        return
    }
    val track = withContext(Dispatchers.Main) { media.startScreen(intent) } ?: run {
        uiState.update { it.copy(error = "Screen sharing couldn't start.") }
        return
    }
    // With no room, sending and broadcasting are skipped, but the sharing flag is still set.
    room?.sendVideoTrack(track)
    room?.dispatchEvent("screenshare", buildJsonObject { put("on", true) })
    uiState.update { it.copy(screenSharing = true) }
}
