/*
 * Buffers integrity signal events and sends them in batches through upload. Signal edges and
 * timing windows feed push, which appends to a lock-guarded queue, forwards each event to onEvent,
 * and launches a flush in scope once 40 events wait. Each flush sends up to 50 of the oldest
 * events, and upload failures are caught there. stopMonitoring closes every edge and the open
 * windows, cancels tracked jobs and flushes once. The companion converts WebRTC frames to NV21
 * with a sampled mean luma.
 */
package app.meet

import android.app.Activity
import com.fenlelix.onecareer.feature.meet.MeetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.webrtc.VideoFrame

/**
 * Collects integrity signals during a live interview and uploads them in
 * batches through [upload].
 */
internal class MeetSignalMonitor(
    val activity: Activity,
    val scope: CoroutineScope,
    val upload: suspend (List<SignalEvent>) -> Unit,
    val captureLumaFrame: () -> Nv21Frame?,
    val captureAudioSample: () -> AudioSample?,
    val getState: () -> MeetState,
    val onEvent: (SignalEvent) -> Unit,
    val config: MonitorConfig,
) {
    // ── State ──────────────────────────────────────────────────────────────

    var started = false
    /**
     * Start of an open tab-hidden interval. stopMonitoring turns it into a tab_hidden event and
     * resets it.
     */
    var tabHiddenSince: Long? = null
    /**
     * Start of an open window-blur interval, consumed and cleared by flushWindowBlur.
     */
    var windowBlurSince: Long? = null
    var pauseStart: Long? = null
    var paused = false

    /**
     * Events not yet uploaded. Every access in this class holds pendingLock, because pushes and
     * launched flushes can overlap.
     */
    val pending = mutableListOf<SignalEvent>()
    val pendingLock = Any()
    /**
     * Cancelled and emptied by stopMonitoring.
     */
    val jobs = ArrayList<Job>()
    val listeners = ArrayList<Any>()

    // Edge-detectors for each monitored signal.
    val cameraOffEdge = edge("camera_off")
    val faceAbsentEdge = edge("face_absent")
    val multiFaceEdge = edge("multi_face")
    val coveredEdge = edge("camera_covered")
    val otherVoiceEdge = edge("other_voice")
    val noiseEdge = edge("noise")

    /** Event kinds already reported to the candidate. */
    val reported = HashSet<String>()

    /**
     * Each edge gets push as its output and a lambda that reads started at call time, not a copied
     * value.
     */
    fun edge(key: String): SignalEdge = SignalEdge(key, ::push) { started }

    /**
     * Emits one window_blur event from windowBlurSince to now. For example, since 10_000 and now
     * 12_500 give a duration of 2_500. With no open window it returns without pushing.
     */
    fun flushWindowBlur() {
        val since = windowBlurSince ?: return
        val now = System.currentTimeMillis()
        windowBlurSince = null
        push(SignalEvent("window_blur", since, now - since, emptyMap()))
    }

    suspend fun flushPending() {
        val batch: List<SignalEvent>
        // The oldest events, up to 50, are copied and removed under the lock, so an overlapping
        // flush takes the next batch rather than the same one. Upload then runs outside the lock.
        // With 60 queued, one call sends 50 and leaves 10.
        synchronized(pendingLock) {
            if (pending.isEmpty()) return
            batch = pending.take(50).toList()
            repeat(batch.size) { pending.removeAt(0) }
        }
        // Upload errors are caught here, and the removed batch is not put back into pending.
        runCatching { upload(batch) }
    }

    /** Queues [event] for upload and hands it to [onEvent]; a full queue is flushed right away. */
    fun push(event: SignalEvent) {
        val shouldFlush: Boolean
        // Only the append and the size check hold the lock. onEvent and the launch run outside it,
        // so a slow callback does not block other pushers.
        synchronized(pendingLock) {
            pending += event
            shouldFlush = pending.size >= 40
        }
        // An onEvent failure is caught, and the event stays queued.
        runCatching { onEvent(event) }
        // Reaching 40 queued events launches a flush, and every further push while 40 or more
        // remain launches another.
        if (shouldFlush) scope.launch { flushPending() }
    }

    suspend fun stopMonitoring() {
        // Does nothing unless started is true, so a second call returns at once.
        if (!started) return
        started = false
        val now = System.currentTimeMillis()

        // All six edges are updated with the same timestamp.
        listOf(cameraOffEdge, faceAbsentEdge, multiFaceEdge, coveredEdge, otherVoiceEdge, noiseEdge)
            .forEach { it.update(false, now, emptyMap()) }

        // Close any open timing window.
        tabHiddenSince?.let { since ->
            push(SignalEvent("tab_hidden", since, now - since, emptyMap()))
            tabHiddenSince = null
        }

        jobs.forEach { it.cancel() }
        jobs.clear()

        // The blur window is closed on the main dispatcher before the final flush, so its event
        // joins that batch.
        withContext(Dispatchers.Main) { flushWindowBlur() }
        // A single call sends at most 50 events. Anything beyond that stays in pending.
        flushPending()
    }

    companion object {
        /**
         * Seven user-facing descriptions of what is monitored during the interview.
         */
        val WARNING_DETAILS = listOf(
            "Leaving the One-Career app (home screen, another app, screen off) and how long you were away",
            "The interview losing focus — notification shade, split screen or a pop-up from another app",
            "A second display being connected (casting or HDMI)",
            "Your camera being off, covered or very dark",
            "Your face not being visible, or more than one face (checked on this phone, images never leave it)",
            "Loud background noise and voices picked up while you are muted (sound levels only — never the audio)",
            "Network drops (so they are not held against you)",
        )

        /** Converts a WebRTC frame to NV21 and samples its mean luma from every 16th Y byte. */
        fun toNv21(frame: VideoFrame): Nv21Frame {
            // A null from toI420 becomes an IllegalStateException. The finally block releases the
            // converted buffer on every return or throw after it.
            val buffer = frame.buffer.toI420() ?: throw IllegalStateException("no frame")
            try {
                val width = buffer.width
                val height = buffer.height
                val ySize = width * height
                // NV21 needs the luma bytes plus half as many again for chroma. For example,
                // 640x480 gives 307_200 + 153_600 = 460_800 bytes.
                val bytes = ByteArray(ySize * 3 / 2)
                val dataY = buffer.dataY
                val dataU = buffer.dataU
                val dataV = buffer.dataV
                // Copies row by row because strideY can exceed width, which leaves each row's
                // padding behind.
                for (row in 0 until height) {
                    dataY.position(buffer.strideY * row)
                    dataY.get(bytes, row * width, width)
                }
                var lumaSum = 0L
                // Masks each sampled byte to 0–255. A 640x480 frame gives 19_200 samples.
                for (i in 0 until ySize step 16) {
                    lumaSum += (bytes[i].toInt() and 0xff).toLong()
                }
                // Interleave V and U after the Y plane.
                var out = ySize
                // Chroma is half size in each direction, and V precedes U in each pair, as NV21
                // requires.
                for (row in 0 until height / 2) {
                    for (col in 0 until width / 2) {
                        bytes[out++] = dataV.get(buffer.strideV * row + col)
                        bytes[out++] = dataU.get(buffer.strideU * row + col)
                    }
                }
                // maxOf(1, …) stops a frame of fewer than 16 pixels from dividing by zero. For
                // example, ySize 8 gives a divisor of 1.
                return Nv21Frame(width, height, (lumaSum / maxOf(1, ySize / 16)).toInt(), bytes)
            } finally {
                buffer.release()
            }
        }
    }
}
