/*
 * Starts screen sharing in a fixed order: it launches the call service, waits for the service to
 * confirm, builds the screen track on the main thread, adds the track to the call session and
 * sends a "screenshare" message. Any failure before the track exists sets a banner on the room
 * state and returns. Success sets screenSharing.
 */
package app.meet

import android.content.Context
import android.content.Intent
import com.fenlelix.onecareer.feature.meet.MeetCallService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.webrtc.VideoTrack

/** Starts sharing the screen once the capture [intent] has been granted. */
class ScreenShareStarter internal constructor(
    private val viewModel: MeetViewModel,
    private val host: ScreenShareHost,
    private val intent: Intent,
) {
    public suspend fun start() {
        val state = viewModel.state
        val ctx: Context = viewModel.container.context
        val title: String = viewModel.getCurrentState()?.session?.title ?: "Interview room"
        val audioOnly: Boolean = state.value.audioOnly
        val roomId: String = "/meet/" + viewModel.sessionId
        // Start the call service before the screen is captured.
        MeetCallService.startCallService(ctx, title, !audioOnly, true, roomId, null, false)
        // Wait up to 4 s for the service to confirm it.
        val confirmed: Boolean? =
            withTimeoutOrNull(4000L) { MeetCallService.awaitStarted() }
        // A timeout yields null and a refusal yields false, so both take this branch.
        if (confirmed != true) {
            // This compare-and-set loop retries when another writer changed the state between the
            // read and the write, so only banner is replaced and every other field is kept.
            while (true) {
                val cur: RoomState = state.value
                if (state.compareAndSet(
                        cur,
                        cur.copy(banner = "Screen sharing couldn't start on this phone."),
                    )
                ) break
            }
            return
        }
        // A null track means screen capture could not be set up.
        val track: VideoTrack? = withContext(Dispatchers.Main) { viewModel.createScreenTrack(intent, host) }
        if (track == null) {
            while (true) {
                val cur: RoomState = state.value
                if (state.compareAndSet(
                        cur,
                        cur.copy(banner = "Screen sharing couldn't start."),
                    )
                ) break
            }
            return
        }
        // callSession is read separately for adding the track and for sending the message. When it
        // is null both steps are skipped, yet screenSharing is still set below.
        val cs: WebRtcSession? = viewModel.callSession
        if (cs != null) {
            withContext(cs.mutex) { cs.addScreenTrack(track) }
        }
        val cs2: WebRtcSession? = viewModel.callSession
        if (cs2 != null) {
            val m: MutableMap<String, JsonElement> = mutableMapOf<String, JsonElement>()
            val json: JsonElement = JsonPrimitive(true)
            m["on"] = json
            cs2.sendMessage("screenshare", JsonObject(m))
        }
        while (true) {
            val cur: RoomState = state.value
            if (state.compareAndSet(cur, cur.copy(screenSharing = true))) break
        }
    }
}
