package app.certify.ui2

import app.di.AppContainer
import app.network.ProfileRepository
import app.util.EventBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import proctor.IntegrityEvent
import proctor.IntegrityLevel
import proctor.UploadClient

/**
 * Sends proctoring events to the server in batches, one request at a time. Fail-open:
 * a failed request is swallowed and part of its batch is requeued. A non-blank `warning`
 * string in a response is published through [warning].
 */
class ProctorSession(
    private val config: AppContainer,
    private val attemptId: String,
    private val level: IntegrityLevel?,
) : UploadClient {
    private val buf = EventBuffer(level)
    private val sendLock = Mutex()
    private var stopped = false
    private var pendingJob: Job? = null

    /**
     * Stays null: the mutable flow behind it is not kept.
     */
    override val events: StateFlow<String?> = MutableStateFlow<String?>(null).asStateFlow()

    private val warningDefault = MutableStateFlow<String?>(null)
    val warning: StateFlow<String?> = warningDefault.asStateFlow()

    /**
     * Always returns null without sending bytes.
     */
    override suspend fun upload(bytes: ByteArray): String? = null

    override fun add(event: IntegrityEvent) {
        if (stopped) return
        if (buf.offer(event)) {
            config.scope.launch { send() }
        }
    }

    /** Stops the periodic sender, sends one batch, then discards whatever is still buffered. */
    override suspend fun poll() {
        pendingJob?.cancel()
        pendingJob = null
        send()
        // Events left by a failed send, including requeued ones, are discarded here.
        while (synchronized(buf) { buf.queue.size } > 0) {
            buf.drain()
        }
    }

    /** Sends buffered batches until the buffer is empty, a request fails or the server says stop. */
    suspend fun send() {
        // The lock keeps one request in flight even when add and the periodic loop trigger sends
        // together.
        sendLock.withLock {
            while (!stopped) {
                val events = buf.drain()
                if (events.isEmpty()) return
                runCatching {
                    config.profileRepository.post(
                        "cert_signal",
                        ProfileRepository.jsonObjectOf(
                            "p_id" to attemptId,
                            "p_events" to JsonArray(events.map { EventMapper.toJson(it) }),
                        ),
                    )
                }.onSuccess { result ->
                    val response = result as? JsonObject
                    // Only a literal "false" stops; a missing ok or a non-object response counts
                    // as success.
                    if ((response?.get("ok") as? JsonPrimitive)?.content == "false") {
                        stopped = true // server answered ok=false — stop sending
                        return
                    }
                    (response?.get("warning") as? JsonPrimitive)?.contentOrNull?.let {
                        // A blank warning keeps the previous one rather than clearing it.
                        if (!it.isBlank()) warningDefault.value = it
                    }
                }.onFailure {
                    // Only the first 20 events of a failed batch are requeued for a later send;
                    // the rest are dropped.
                    buf.requeue(events.take(20)) // fail open; keep part of the batch for a later attempt
                    return
                }
            }
        }
    }

    fun start(scope: CoroutineScope) {
        // A null level still starts sending; only OFF disables it, and a second call while running
        // is ignored.
        if (level == IntegrityLevel.OFF || pendingJob != null || stopped) return
        pendingJob = scope.launch {
            while (!stopped) {
                delay(10000)
                send()
            }
        }
    }

    companion object {
        val SIGNAL_TYPES = setOf(
            "tab_hidden", "window_blur", "fullscreen_exit", "multi_display",
            "copy", "paste",
            "camera_off", "camera_covered", "face_absent", "multi_face", "gaze_away", "phone_seen",
            "other_voice", "second_voice", "whisper", "noise",
            "network_drop", "devtools", "resumed", "capability", "other",
        )
    }
}
