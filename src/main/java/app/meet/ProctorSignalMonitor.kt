/*
 * Turns on-device observations into timed signal events, queues them and hands them out in batches
 * of at most 50. Each event goes through push, which adds it to a locked queue, reports it to
 * onSignal and launches a drain once 40 are waiting. Six DurationTracker instances turn repeated
 * on/off observations into events carrying a start time and a length. onTabHidden is the shutdown
 * path: it clears running, closes every open tracker streak and the tab-hidden interval, cancels
 * listeners, calls onStop on the main thread and drains once more. The companion converts WebRTC
 * frames to NV21 with a sampled luma.
 */
package app.meet

import android.app.Activity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.webrtc.VideoFrame
import java.util.HashSet
import kotlin.math.max

/**
 * Collects proctoring signals observed on this device, queues them as [SignalEvent]s and delivers
 * them in batches.
 */
internal class ProctorSignalMonitor(
    private val activity: Activity,
    private val scope: CoroutineScope,
    private val onBatch: suspend (List<SignalEvent>) -> Unit,
    private val onFlush: () -> Unit,
    private val onStop: () -> Unit,
    private val onRelay: (VideoFrame) -> Unit,
    private val onSignal: (SignalEvent) -> Unit,
    private val logger: ExceptionLogger,
) {

    /**
     * Guards only pendingEvents; running and the blur, tab and focus timestamps are read and
     * written without it.
     */
    private val lock = Any()
    private val pendingEvents = mutableListOf<SignalEvent>()

    /**
     * Queues [event], reports it to [onSignal] and starts a delivery once 40 events are waiting.
     */
    fun push(event: SignalEvent) {
        val full: Boolean
        synchronized(lock) {
            pendingEvents += event
            // Every push made while 40 or more events are waiting launches its own drain, and each
            // drain takes up to 50.
            full = pendingEvents.size >= 40
        }
        // A throwing onSignal cannot undo the queuing or stop the drain launch below.
        runCatching { onSignal(event) }
        if (full) scope.launch { drainAndDeliver() }
    }

    /**
     * The isRunning lambda reads running at call time. After onTabHidden clears it, an active
     * observation no longer starts or extends a streak, and an open streak is closed instead.
     */
    private val cameraOffDetector = DurationTracker("camera_off", ::push) { running }
    private val faceAbsentDetector = DurationTracker("face_absent", ::push) { running }
    private val multiFaceDetector = DurationTracker("multi_face", ::push) { running }
    private val cameraCoveredDetector = DurationTracker("camera_covered", ::push) { running }
    private val otherVoiceDetector = DurationTracker("other_voice", ::push) { running }
    private val noiseDetector = DurationTracker("noise", ::push) { running }
    private var tabHiddenSince: Long? = null
    private var windowBlurSince: Long? = null
    private var focusLostSince: Long? = null
    private val pendingSignals = mutableListOf<SignalEvent>()
    private val seenKeys = HashSet<String>()
    private var running = true
    private var pendingSnapshot = false
    private val listeners = mutableListOf<Job>()

    /** Reports the pending window blur, if any, as one event. */
    fun flushWindowBlur() {
        val since = windowBlurSince ?: return
        val now = System.currentTimeMillis()
        // Cleared before pushing, so a second call reports nothing; with since 1000 and now 4500
        // the event lasts 3500.
        windowBlurSince = null
        push(SignalEvent("window_blur", since, now - since, emptyMap()))
    }

    /** Hands up to 50 queued events to [onBatch]. */
    private suspend fun drainAndDeliver() {
        val batch: List<SignalEvent>
        synchronized(lock) {
            if (pendingEvents.isEmpty()) return
            // Copied out under the lock; with 70 queued, 50 are sent and 20 stay for the next
            // drain.
            batch = pendingEvents.take(50).toMutableList()
            // Remove only what is about to be sent.
            repeat(batch.size) { pendingEvents.removeAt(0) }
        }
        // Events from a failed delivery go back to the front of the queue to be sent again.
        try {
            onBatch(batch)
        } catch (e: Exception) {
            synchronized(lock) { pendingEvents.addAll(0, batch) }
            // Cancellation is rethrown after re-queuing; any other failure is swallowed, and the
            // events wait for a later drain.
            if (e is CancellationException) throw e
        }
    }

    suspend fun onTabHidden() {
        // The flag is flipped first, so only the first call does the shutdown work.
        if (!running) return
        running = false
        val now = System.currentTimeMillis()
        // Passing false closes any open streak, so each one emits a final event ending at now.
        listOf(
            cameraOffDetector,
            faceAbsentDetector,
            multiFaceDetector,
            cameraCoveredDetector,
            otherVoiceDetector,
            noiseDetector,
        ).forEach { it.update(false, now, emptyMap()) }
        tabHiddenSince?.let {
            push(SignalEvent("tab_hidden", it, now - it, emptyMap()))
            tabHiddenSince = null
        }

        listeners.forEach { it.cancel() }
        listeners.clear()
        // The drain runs after the closing events above were pushed, so they are included, up to
        // 50 in this call.
        withContext(Dispatchers.Main) { onStop() }
        drainAndDeliver()
    }

    companion object {
        /** Plain-language descriptions of what the monitor watches. */
        val SIGNAL_DESCRIPTIONS = listOf(
            "Leaving the Example app (home screen, another app, screen off) and how long you were away",
            "The interview losing focus \u2014 notification shade, split screen or a pop-up from another app",
            "A second display being connected (casting or HDMI)",
            "Your camera being off, covered or very dark",
            "Your face not being visible, or more than one face (checked on this phone, images never leave it)",
            "Loud background noise and voices picked up while you are muted (sound levels only \u2014 never the audio)",
            "Network drops (so they are not held against you)",
        )

        /** Copies the frame into an NV21 byte array and measures its mean luma on every 16th pixel. */
        fun toLumaFrame(frame: VideoFrame): FaceGuideCalculator.FrameSample {
            val i420 = frame.buffer.toI420() ?: error("no frame")
            try {
                val w = i420.width
                val h = i420.height
                // The luma plane is w*h bytes and the interleaved chroma is half that; 640x480
                // gives 460800 bytes.
                val out = ByteArray(w * h * 3 / 2)
                val yPlane = i420.dataY
                val uPlane = i420.dataU
                val vPlane = i420.dataV

                for (row in 0 until h) {
                    // Copied row by row because strideY may be larger than the width.
                    yPlane.position(i420.strideY * row)
                    yPlane.get(out, row * w, w)
                }
                var sum = 0L
                // Samples every 16th luma byte, giving 19200 samples for 640x480.
                for (i in 0 until w * h step 16) {
                    sum += out[i].toInt() and 0xFF
                }

                // NV21: V and U interleaved in one plane after the luma plane.
                var uvIndex = w * h
                for (row in 0 until h / 2) {
                    for (col in 0 until w / 2) {
                        // NV21 puts V before U in each pair.
                        out[uvIndex] = vPlane.get(i420.strideV * row + col)
                        out[uvIndex + 1] = uPlane.get(i420.strideU * row + col)
                        uvIndex += 2
                    }
                }
                // w*h/16 equals the sample count when w*h is a multiple of 16; max(1, ...)
                // prevents division by zero for frames under 16 pixels.
                val luma = (sum / max(1, w * h / 16)).toInt()
                return FaceGuideCalculator.FrameSample(w, h, luma, out)
            } finally {
                // Released in finally, so the I420 buffer is freed even if the copy throws.
                i420.release()
            }
        }
    }

    private inner class DurationTracker(
        private val kind: String,
        private val emit: (SignalEvent) -> Unit,
        private val isRunning: () -> Boolean,
    ) {
        private var since: Long? = null
        private var lastReport = 0L

        fun update(active: Boolean, now: Long, details: Map<String, String> = emptyMap()) {
            val start = since
            // Example: active at 0 opens a streak; at 30000 it emits start 0 and length 30000;
            // inactive at 45000 it emits start 0 and length 45000. Interim and final events share
            // the start, and each carries the full length so far.
            if (active && isRunning()) {
                if (start == null) {
                    since = now
                    lastReport = now
                } else if (now - lastReport >= 30_000) {
                    // Report a still-running streak as it happens, not only at the end.
                    emit(SignalEvent(kind, start, now - start, details))
                    lastReport = now
                }
            } else if (start != null) {
                emit(SignalEvent(kind, start, now - start, details))
                since = null
            }
        }
    }
}
