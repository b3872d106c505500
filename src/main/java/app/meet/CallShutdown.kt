/*
 * Tears down a call: proctor monitor, call session, WebRTC link, local media, call service, then
 * audio routing. Only when the model has not started does it also leave the meeting and end the
 * chat call with the peer. Steps wrapped in runCatching cannot stop the later steps.
 */
package app.meet

import android.os.Build
import com.fenlelix.onecareer.feature.meet.MeetCallService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CallShutdown(
    private val session: CallSession?,
    private val model: MeetViewModel,
    private val endOnFinish: Boolean,
    private val monitor: ProctorSignalMonitor?,
    private val webRtc: WebRtcSession?,
    private val media: MeetMediaSession,
) {

    internal suspend fun run() {
        runCatching { monitor?.onTabHidden() }
        session?.stop()
        runCatching { webRtc?.close() }
        // Local media is released on the main dispatcher, while the other steps run in the
        // caller's context.
        withContext(Dispatchers.Main) { media.releaseLocalMedia() }
        MeetCallService.stopCallService(model.container.context)
        runCatching {
            val router = model.audioRouter
            // API 31 and later clear the communication device, and older versions turn the
            // speakerphone off; both then restore the saved audio mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                router.audioManager.clearCommunicationDevice()
            } else {
                @Suppress("DEPRECATION")
                router.audioManager.isSpeakerphoneOn = false
            }
            router.audioManager.mode = router.previousMode
        }
        if (endOnFinish && !model.started) {
            runCatching {
                model.meetRepository.leaveMeeting(model.sessionId)
            }
        }
        val peer = model.participantName
        if (peer != null && !model.started) {
            runCatching {
                model.chatRepository.endCall(peer)
            }
        }
    }
}
