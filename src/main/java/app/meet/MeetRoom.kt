package app.meet

import android.content.Context
import android.content.Intent
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import app.ai.chat.AuthRepository
import com.fenlelix.onecareer.feature.meet.ChatMessage
import com.fenlelix.onecareer.feature.meet.MeetState
import com.fenlelix.onecareer.feature.meet.NoteRow
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.webrtc.PeerConnection
import org.webrtc.VideoTrack

/*
 * The meeting room's pieces that MeetViewModel.kt calls and that are declared nowhere, written from
 * its calls: its screen state and phase, the note kinds, the caption locales, the call's audio
 * (AudioController over AudioRouter), the live captions (SpeechTranscriber), the local media
 * (LocalMedia is MeetMediaSession) and the peers of the room (WebRtcSession, signalling through
 * meeting_rtc_send); and the names ProctorSignalMonitor reads.
 */

/** Where the user is in the room. */
enum class MeetPhase { LOADING, LOBBY, ROOM, LEFT, ENDED }

/** The meeting room's screen state; handlers change it with copy inside update. */
data class MeetUiState(
    val phase: MeetPhase,
    val meetState: MeetState?,
    val error: String?,
    val notice: String?,
    val joinRequested: Boolean,
    val audioOnly: Boolean,
    val micOn: Boolean,
    val cameraOn: Boolean,
    val speaker: Boolean,
    val frontCamera: Boolean,
    val localVideo: VideoTrack?,
    val remoteTracks: List<VideoTrack>,
    val serverLabel: String?,
    val peerConnected: Boolean,
    val chatMessages: List<ChatMessage>,
    val unread: Int,
    val captions: List<CaptionLine>,
    val captionLanguage: String,
    val speechLanguage: String,
    val captionsOn: Boolean,
    val warning: String?,
    val staffAlert: String?,
    val networkNote: String?,
    val route: AudioRoute,
    val routes: List<AudioRoute>,
    val network: String?,
    val checkingNetwork: Boolean,
    val pinned: String?,
    val callStartedAt: Long?,
    val notes: List<NoteRow>,
    val myNoteId: String?,
    val myNote: String,
    val noteSaved: Boolean,
    val focusedId: String?,
    val screenSharing: Boolean = false,
)

/** What a note tagged at a moment of the interview says of it, with its button's [label]. */
enum class NoteKind(val label: String) { STRONG("Strong"), CONCERN("Concern"), FOLLOW_UP("Follow up") }

/** Caption language code to the recogniser's locale tag. */
val speechLocales: Map<String, String> get() = LanguageUtils.LOCALE_TAGS

/** The signed-in session's access token, or null when signed out. */
fun AuthRepository.token(): String? = client.auth.currentAccessTokenOrNull()

/** An audio output's kind, in the order routes are listed. */
enum class AudioDevice {
    EARPIECE, SPEAKER, WIRED, BLUETOOTH, USB;

    companion object {
        /** The route of a system device type, or null for a type that isn't an audio output of a call. */
        fun routeFor(type: Int): AudioRoute? = when (AudioRoute.kindForType(type)) {
            EARPIECE -> AudioRoute.EARPIECE
            SPEAKER -> AudioRoute.SPEAKER
            WIRED -> AudioRoute(-3, WIRED, "Wired headphones")
            BLUETOOTH -> AudioRoute(-4, BLUETOOTH, "Bluetooth")
            USB -> AudioRoute(-5, USB, "USB headset")
            null -> null
        }
    }
}

/** AudioRouter's name for [AudioDevice]. */
typealias DeviceKind = AudioDevice

/** The phone's earpiece and speaker (the ids AudioRouter lists them by before API 31). */
internal val AudioRoute.Companion.EARPIECE: AudioRoute get() = AudioRoute(-1, AudioDevice.EARPIECE, "Phone")
internal val AudioRoute.Companion.SPEAKER: AudioRoute get() = AudioRoute(-2, AudioDevice.SPEAKER, "Speaker")

internal fun AudioRoute.Companion.kindForType(type: Int): AudioDevice? = when (type) {
    AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> AudioDevice.EARPIECE
    AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> AudioDevice.SPEAKER
    AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> AudioDevice.WIRED
    AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_BLE_HEADSET -> AudioDevice.BLUETOOTH
    AudioDeviceInfo.TYPE_USB_HEADSET -> AudioDevice.USB
    else -> null
}

/** The call's audio: the system's audio manager, the routes AudioRouter offers and the mode to restore. */
class AudioController(context: Context) {
    private val router = AudioRouter(context)
    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    var savedMode: Int = AudioManager.MODE_NORMAL

    fun availableRoutes(): List<AudioRoute> = router.availableDevices

    fun setSpeaker(on: Boolean) = router.setSpeakerOn(on)

    /** Emits each time an audio device is plugged in or taken away. */
    fun routeChanges(): Flow<Unit> = callbackFlow {
        val callback = object : AudioDeviceCallback() {
            override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
                trySend(Unit)
            }

            override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
                trySend(Unit)
            }
        }
        audioManager.registerAudioDeviceCallback(callback, Handler(Looper.getMainLooper()))
        awaitClose { audioManager.unregisterAudioDeviceCallback(callback) }
    }
}

/**
 * Live captions: the device's speech recogniser for [localeTag], handing each recognised line to
 * [onText] and listening again while [running]; a failure other than silence goes to [onError].
 */
class SpeechTranscriber(
    val context: Context,
    private val localeTag: String,
    private val onText: (String) -> Unit,
    val onError: (String) -> Unit,
) {
    val handler = Handler(Looper.getMainLooper())
    var running = false
    private var recognizer: SpeechRecognizer? = null

    fun startListening() {
        if (!running) return
        val r = recognizer ?: SpeechRecognizer.createSpeechRecognizer(context).also {
            it.setRecognitionListener(Listener())
            recognizer = it
        }
        r.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, localeTag),
        )
    }

    fun stop() {
        running = false
        handler.post {
            recognizer?.cancel()
            recognizer?.destroy()
            recognizer = null
        }
    }

    private inner class Listener : RecognitionListener {
        override fun onResults(results: Bundle?) {
            results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
                ?.takeIf { it.isNotBlank() }?.let(onText)
            handler.post { startListening() }
        }

        override fun onError(error: Int) {
            // Silence and no match only end one utterance; listening goes on.
            if (error != SpeechRecognizer.ERROR_NO_MATCH && error != SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                onError("Captions stopped (speech error $error).")
                running = false
            } else {
                handler.post { startListening() }
            }
        }

        override fun onReadyForSpeech(params: Bundle?) {}
        override fun onBeginningOfSpeech() {}
        override fun onRmsChanged(rmsdB: Float) {}
        override fun onBufferReceived(buffer: ByteArray?) {}
        override fun onEndOfSpeech() {}
        override fun onPartialResults(partialResults: Bundle?) {}
        override fun onEvent(eventType: Int, params: Bundle?) {}
    }
}

/** MeetApi under the name of its other version (app/meet/MeetingApi.kt), as AdmitParticipantCoroutine builds its arguments by. */
internal typealias MeetingApi = MeetApi

/** The local camera and microphone (MeetMediaSession under the view model's name). */
typealias LocalMedia = MeetMediaSession

fun LocalMedia.start() = startLocalMedia()

fun LocalMedia.release() = releaseLocalMedia()

val LocalMedia.videoTrack: VideoTrack? get() = cameraTrack

val LocalMedia.frontCamera: Boolean get() = isFrontCamera

/** The screen's track from the capture consent [intent], or null when capture can't start. */
fun LocalMedia.startScreen(intent: Intent): VideoTrack? = runCatching { startScreenShare(intent) {} }.getOrNull()

fun LocalMedia.releaseScreen() = stopScreenShare()

/** How an ICE server is shown: its first URL. */
fun IceServerSpec.label(): String = urls.firstOrNull().orEmpty()

/**
 * The peers of the room (a mesh of the media engine's peer connections). On [join] it greets the
 * room; to each online peer whose id sorts after [localId] (the lower id initiates) it sends an
 * offer of the local tracks; [retainPeers] drops the peers that left; [close] says goodbye. Every
 * message goes out through the send function given to [join] (`{type, from, to?, ...}`).
 */
class WebRtcSession(
    private val scope: CoroutineScope,
    val localId: String,
    private val onTracks: (List<VideoTrack>) -> Unit,
    private val onConnected: (Boolean) -> Unit,
    private val onError: (String) -> Unit,
) {
    private val peers = LinkedHashMap<String, PeerConnection>()
    private var media: LocalMedia? = null
    private var iceServers: List<PeerConnection.IceServer> = emptyList()
    private var sender: (suspend (JsonObject) -> Unit)? = null

    /** The first ICE server the room was given. */
    var server: IceServerSpec? = null
        private set

    suspend fun join(media: LocalMedia, servers: List<IceServerSpec>, send: suspend (JsonObject) -> Unit) {
        this.media = media
        sender = send
        server = servers.firstOrNull()
        iceServers = servers.map { spec ->
            val builder = PeerConnection.IceServer.builder(spec.urls)
            spec.username?.let { builder.setUsername(it) }
            spec.credential?.let { builder.setPassword(it) }
            builder.createIceServer()
        }
        send(message("hello", null) {})
    }

    suspend fun connectPeers(ids: List<String>) {
        for (id in ids) {
            if (id == localId || id in peers || localId > id) continue
            val pc = MeetWebRtc.factory.createPeerConnection(iceServers)
            media?.audioTrack?.let { pc.addTrack(it, listOf("oc-local")) }
            media?.videoTrack?.let { pc.addTrack(it, listOf("oc-local")) }
            peers[id] = pc
            val offer = pc.createOffer()
            pc.setLocalDescription(offer)
            runCatching {
                sender?.invoke(message("sdp", id) {
                    put("description", buildJsonObject {
                        put("type", offer.type.canonicalForm())
                        put("sdp", offer.description)
                    })
                })
            }.onFailure {
                peers.remove(id)
                pc.close()
                pc.dispose()
                onError("Couldn't reach a participant: ${it.message}")
            }
        }
        publish()
    }

    fun retainPeers(keep: Set<String>) {
        peers.keys.filter { it !in keep }.forEach { id ->
            peers.remove(id)?.let { it.close(); it.dispose() }
        }
        publish()
    }

    /** An app message to everyone in the room (e.g. "refresh" after a change they should read). */
    suspend fun send(app: String) {
        runCatching { sender?.invoke(message("app", null) { put("app", app); put("data", JsonObject(emptyMap())) }) }
    }

    /** [send] under the names AdmitParticipantCoroutine and LeaveMeetingJob call it by. */
    suspend fun onSend(app: String) = send(app)

    /** An app message with its [data] (TranscriptSaveJob's "transcript" line) to everyone in the room. */
    suspend fun onSend(app: String, data: JsonObject) {
        runCatching { sender?.invoke(message("app", null) { put("app", app); put("data", data) }) }
    }

    suspend fun sendMessage(app: String) = send(app)

    /** Sends [track] (the screen, or the camera again) as every peer's video in place of the one it sent. */
    fun sendVideoTrack(track: VideoTrack?) {
        peers.values.forEach { pc -> pc.senders.firstOrNull { it.track() is VideoTrack }?.setTrack(track, false) }
    }

    /** An app [event] with its [data] to everyone in the room (StartScreenShare's "screenshare"). */
    suspend fun dispatchEvent(event: String, data: JsonObject) = onSend(event, data)

    suspend fun notifyRoom(app: String) = send(app)

    suspend fun close() {
        runCatching { sender?.invoke(message("bye", null) {}) }
        peers.values.forEach { it.close(); it.dispose() }
        peers.clear()
        sender = null
        onTracks(emptyList())
        publish()
    }

    private fun publish() {
        onConnected(peers.values.any { it.connectionState() == PeerConnection.PeerConnectionState.CONNECTED })
    }

    private fun message(type: String, to: String?, body: JsonObjectBuilder.() -> Unit): JsonObject = buildJsonObject {
        put("type", type)
        put("from", localId)
        to?.let { put("to", JsonPrimitive(it)) }
        body()
    }
}

/** Where ProctorSignalMonitor reports a failure of its own. */
fun interface ExceptionLogger {
    fun log(error: Throwable)
}

/** A frame as ProctorSignalMonitor samples it: its size, mean luma and NV21 bytes. */
object FaceGuideCalculator {
    class FrameSample(val width: Int, val height: Int, val luma: Int, val nv21: ByteArray)
}

/** Stops the monitor: closes what it watches and sends what is queued ([ProctorSignalMonitor.onTabHidden]). */
internal suspend fun ProctorSignalMonitor.stop() = onTabHidden()
