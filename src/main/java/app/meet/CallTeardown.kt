package app.meet

import android.os.Build
import com.fenlelix.onecareer.feature.meet.MeetCallService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Tears a meet call down. It stops ring monitoring, hangs up the client, stops the peers and
 * releases the local media on the main thread. It then stops the call service and restores the
 * audio routing. If asked to and the call never started, it cancels the session on the server.
 * Finally, if there is a meet code and the call never started, it reports the unanswered ring.
 * Failures of the individual steps are ignored.
 */
internal class CallTeardown(
    private val client: TranscriptClient?,
    private val viewModel: MeetViewModel,
    private val notifyServer: Boolean,
    private val cleanup: RingCleanup?,
    private val peer: PeerManager?,
    private val sink: LocalMedia,
) {
    /**
     * Each step runs even if an earlier guarded step failed, but a failing hangup or media release
     * stops the teardown.
     */
    internal suspend fun run(
        scope: CoroutineScope,
    ) {
        runCatching { cleanup?.stopMonitoring() }
        client?.hangup()
        runCatching { peer?.stop() }
        // Media is released on the main thread, and the call service is stopped only after that
        // returns.
        withContext(Dispatchers.Main) { sink.releaseMedia() }
        MeetCallService.stop(viewModel.dependencies.context)
        // Give the communication device back and restore the audio mode saved before the call.
        runCatching {
            val routing = viewModel.audioRouting
            val audioManager = routing.audioManager
            // Android 12 (API 31) added clearCommunicationDevice; older versions turn off the
            // speakerphone instead.
            if (Build.VERSION.SDK_INT >= 31) {
                audioManager.clearCommunicationDevice()
            } else {
                audioManager.isSpeakerphoneOn = false
            }
            audioManager.mode = routing.savedMode
        }
        // A started call is never cancelled on the server, even if notifyServer is true.
        if (notifyServer && !viewModel.started) runCatching { viewModel.meetRepository.cancel(viewModel.sessionId) }
        // Without a meet code, the teardown ends here.
        val code = viewModel.meetCode ?: return
        // A started call was answered, so no unanswered ring is reported.
        if (viewModel.started) return
        runCatching { viewModel.analytics.maybeNotifyUnansweredRing(code) }
    }
}
