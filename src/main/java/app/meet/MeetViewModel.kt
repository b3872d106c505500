/*
 * Follows one meeting's state and drives the call screen from it. Every meeting state, whether it
 * comes from the `api.states` stream or a one-shot refresh, goes through `onMeetState`, which
 * moves the phase between LOBBY, ROOM, ENDED and LEFT. It joins the WebRTC room on admission and
 * tears the call down on removal or end. All screen data lives in one `MutableStateFlow` of
 * `MeetUiState`, changed by `copy`. `startMedia` must have succeeded before `joinRoom` does
 * anything, and failures from actions become the state's `error` instead of being thrown.
 */
package app.meet

import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.speech.SpeechRecognizer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.ExpiredTokenDetector
import com.fenlelix.onecareer.feature.meet.MeetCallService
import com.fenlelix.onecareer.feature.meet.MeetState
import core.AppContainer
import java.time.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.ApiError
import proctor.ProctorApi

// ── view-model ────────────────────────────────────────────────────────────────

/**
 * Top-level MeetScreen shell. Follows the meeting state, joins the WebRTC room once admitted,
 * polls chat, brings up local media (cam/mic), routes call audio and runs live captions.
 */
class MeetViewModel(
    private val c: AppContainer, val sessionId: String, studentOnLeft: Boolean,
    private val joinCode: String?,
) : ViewModel() {
    // webrtc: the live local media + the room session, started/stopped with the room.
    private var localMedia: LocalMedia? = null
    /**
     * Non-null only between a `joinRoom` that set it and the next close, so its presence is what
     * stops a second join.
     */
    private var rtcSession: WebRtcSession? = null

    // proctoring signal capture.
    private var proctorMonitor: ProctorSignalMonitor? = null

    // speech transcription for live captions.
    private var transcriber: SpeechTranscriber? = null
    private var chatJob: Job? = null
    /**
     * Cursor for `chatSince`: the id of the last message in the latest non-empty poll, so each
     * poll asks only for later messages.
     */
    private var lastMessageId = 0L

    /** While the chat is open, new messages are not counted as unread. */
    private var paused = false
    /**
     * Set by the first `leave` call and never reset, so any later `leave` returns at once.
     */
    private var started = false
    private var captionJob: Job? = null

    private val api = MeetApi(c.http())
    private val proctorApi = ProctorApi(c.http())
    /**
     * Starts in LOADING with no meeting state. The arguments are positional and follow
     * `MeetUiState`'s constructor order, so a field added there must be added here in the same
     * place.
     */
    private val _state = MutableStateFlow(
        MeetUiState(
            MeetPhase.LOADING, null, null, null, false, studentOnLeft, true, !studentOnLeft, !studentOnLeft, true,
            null, emptyList(), null, false, emptyList(), 0, emptyList(), "en", "en", false, null, null, null,
            AudioRoute.SPEAKER, emptyList(), null, false, null, null, emptyList(), null, "", true, null,
        ),
    )
    /**
     * This is the mutable flow itself, so holders of it can write the state as well as read it.
     */
    val state: MutableStateFlow<MeetUiState> = _state
    private val m = ExpiredTokenDetector().apply {
        windowMs = 20000L
        lastExpiredAt = -4611686018427387904L
    }

    // call audio: earpiece / speaker / connected devices.
    private val audio = AudioController(c.context)
    private val seenIds = HashSet<String>()

    /** The room's API and peers under the names HandRaiseCoroutine reads them by. */
    internal val meetRepository: MeetApi get() = api
    internal val callSession: WebRtcSession? get() = rtcSession

    /** The peers and the room's reload under the names SetConsentJob.kt calls them by. */
    internal val room: WebRtcSession? get() = rtcSession

    /**
     * Same as `refreshRoom`.
     */
    fun refreshState() = refreshRoom()

    /** The state, container and meeting under the names StartScreenShare.kt and StopScreenShare.kt read. */
    val uiState: MutableStateFlow<MeetUiState> get() = _state
    internal val dependencies: AppContainer get() = c
    fun getMeetState(): MeetState? = getCurrentState()

    /** Shares the screen once the capture consent [intent] is granted (StartScreenShare.kt). */
    fun shareScreen(intent: Intent) {
        // Does nothing until `startMedia` has succeeded.
        val media = localMedia ?: return
        runAction { startScreenShare(intent, media) }
    }

    fun stopSharing() {
        val media = localMedia ?: return
        runAction { stopScreenShare(media) }
    }

    fun refreshRoom() {
        // The result goes through the same `onMeetState` as the stream, so a refresh can join,
        // leave or end the call.
        viewModelScope.launch { onMeetState(api.state(sessionId)) }
    }

    /** Starts captions while in the room with transcription allowed, consented and the mic on; stops them otherwise. */
    fun updateTranscription() {
        val current = _state.value
        val meet = current.meetState
        // Example: in ROOM, with transcripts allowed and consented but the mic off, `wanted` is
        // false, so any running transcriber is stopped.
        val wanted = current.phase == MeetPhase.ROOM && meet != null && meet.transcriptAllowed &&
            meet.me.consentTranscript && current.micOn
        if (wanted && transcriber == null) {
            val language = current.captionLanguage
            // Uses the locale mapped from `captionLanguage`, and "en-IN" when the language has no
            // entry. Each recognized text is saved through `TranscriptSaveJob` with the language
            // captured here.
            val stt = SpeechTranscriber(
                c.context,
                speechLocales[language] ?: "en-IN",
                { text -> runAction { TranscriptSaveJob(this@MeetViewModel, text, System.currentTimeMillis(), language).run() } },
                { message -> _state.update { it.copy(error = message) } },
            )
            transcriber = stt
            _state.update { ui ->
                var on = true
                // Starts listening only if the transcriber is not already running. Where
                // recognition is unavailable, it reports an error and leaves captions off.
                if (!stt.running) {
                    if (!SpeechRecognizer.isRecognitionAvailable(stt.context)) {
                        stt.onError("Speech recognition isn't available on this phone.")
                        on = false
                    } else {
                        stt.running = true
                        // `startListening` is posted to the transcriber's own handler instead of
                        // being called from here.
                        stt.handler.post { stt.startListening() }
                    }
                }
                ui.copy(captionsOn = on)
            }
        } else if (!wanted) {
            // Only an existing transcriber is stopped and cleared, so repeated calls with `wanted`
            // false change nothing.
            val stt = transcriber
            if (stt != null) {
                stt.stop()
                transcriber = null
                _state.update { it.copy(captionsOn = false) }
            }
        }
    }

    fun getCurrentState(): MeetState? = _state.value.meetState

    fun startMedia() {
        if (localMedia != null) return
        // Video is requested only when the call is not audio-only.
        val media = LocalMedia(c.context, !_state.value.audioOnly)

        val error = runCatching { media.start() }.exceptionOrNull()
        // On failure `localMedia` stays null, so a later call can retry, and `joinRoom` does
        // nothing in the meantime.
        if (error != null) {
            _state.update { it.copy(error = "Couldn't start the camera or microphone: ${error.message}") }
            return
        }

        localMedia = media
        // Applies the current toggles to the new tracks, so mic or camera choices made before the
        // media started still take effect.
        media.audioTrack?.setEnabled(_state.value.micOn)
        media.videoTrack?.setEnabled(_state.value.cameraOn)
        _state.update { it.copy(frontCamera = media.frontCamera, localVideo = media.videoTrack) }
    }

    fun toggleMic() {
        val enabled = !_state.value.micOn
        // Without media only the flag changes; `startMedia` applies it later.
        localMedia?.audioTrack?.setEnabled(enabled)
        _state.update { it.copy(micOn = enabled) }
        // Turning the mic off stops captions, and turning it on may start them.
        updateTranscription()
    }

    fun toggleCamera() {
        // Audio-only calls keep the camera flag unchanged.
        if (_state.value.audioOnly) return
        val enabled = !_state.value.cameraOn
        localMedia?.videoTrack?.setEnabled(enabled)
        _state.update { it.copy(cameraOn = enabled) }
    }

    fun updateAudioRoute() {
        // An error while listing routes leaves the list empty.
        val audioRoutes = runCatching { audio.availableRoutes() }.getOrElse { emptyList() }

        val currentAudioDevice = runCatching {
            val manager = audio.audioManager
            // On API 31 and up, the route comes from the communication device's type via
            // `AudioDevice.routeFor`, and an unmapped type or no device counts as earpiece. Older
            // versions only check the speakerphone flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val communicationDevice = manager.communicationDevice
                if (communicationDevice != null) {
                    AudioDevice.routeFor(communicationDevice.type) ?: AudioRoute.EARPIECE
                } else {
                    AudioRoute.EARPIECE
                }
            } else if (manager.isSpeakerphoneOn) {
                AudioRoute.SPEAKER
            } else {
                AudioRoute.EARPIECE
            }
        }

        // If reading the device throws, the last known speaker choice decides the route.
        val fallback = if (_state.value.speaker) AudioRoute.SPEAKER else AudioRoute.EARPIECE
        val finalAudioDevice = currentAudioDevice.getOrElse { fallback }

        _state.update {
            it.copy(
                speaker = finalAudioDevice == AudioRoute.SPEAKER,
                route = finalAudioDevice,
                routes = audioRoutes,
            )
        }
    }

    /** Runs [block] in the view-model scope. */
    private fun runAction(block: suspend () -> Unit) {
        viewModelScope.launch {
            // Any exception from `block` becomes the state's error message instead of reaching the
            // caller.
            runCatching { block() }.onFailure { e ->
                _state.update { it.copy(error = ApiError.from(e).message) }
            }
        }
    }

    fun startStaffTools() {
        // Without a token, staff tools are not started.
        val token = c.auth.token() ?: return
        viewModelScope.launch { proctorApi.watch(sessionId, token) }
    }

    fun setChatOpen(open: Boolean) {
        paused = open
        // Opening clears the unread count; closing leaves it at 0 until new messages arrive.
        if (open) _state.update { it.copy(unread = 0) }
    }

    /** Fetches chat newer than the last seen message; keeps the latest 300 and counts others' messages as unread. */
    suspend fun pollChat() {
        val myId = getCurrentState()?.me?.id
        // A failed fetch is dropped silently, and the next poll retries from the same cursor.
        val messages = runCatching { api.chatSince(sessionId, lastMessageId) }.getOrNull() ?: return
        if (messages.isEmpty()) return
        // The last message's id becomes the new cursor.
        lastMessageId = messages.last().id
        _state.update { current ->
            val merged = (current.chatMessages + messages).distinctBy { it.id }.takeLast(300)
            // Messages whose participant id equals mine are not counted. When my id is unknown,
            // every fetched message counts.
            val unread = if (paused) 0 else current.unread + messages.count { it.participantId != myId }
            current.copy(chatMessages = merged, unread = unread)
        }
    }

    fun clearError() {
        _state.update { it.copy(error = null) }
    }

    fun clearPinned() {
        _state.update { it.copy(pinned = null) }
    }

    fun askToJoin() {
        // A request already made is not sent twice.
        if (_state.value.joinRequested) return
        _state.update { it.copy(joinRequested = true, phase = MeetPhase.LOBBY) }
        // Refreshing right after the knock lets an immediate admission reach `joinRoom` through
        // `onMeetState`.
        viewModelScope.launch { api.knock(sessionId); refreshRoom() }
    }

    fun leave(endForAll: Boolean) {
        if (started) return
        started = true
        val phase = _state.value.phase
        // Only ROOM or LOBBY has media and a call to release; other phases go straight to the
        // server call.
        val inCall = phase == MeetPhase.ROOM || phase == MeetPhase.LOBBY
        viewModelScope.launch {
            if (inCall) leaveCall()
            // `endForAll` ends the session for everyone instead of just leaving it.
            if (endForAll) api.end(sessionId) else api.leave(sessionId)
            _state.update { it.copy(phase = MeetPhase.LEFT) }
        }
    }

    /** Proctoring note, with the time elapsed since the session started when known. */
    fun addNote(kind: NoteKind?, label: String?, note: String) {
        // `startedAt` is parsed as an ISO-8601 instant. A missing or unparsable value leaves the
        // offset null.
        val startedAtMs = getCurrentState()?.session?.startedAt?.let { startedAt ->
            runCatching { Instant.parse(startedAt).toEpochMilli() }.getOrNull()
        }
        // Example: started at 1000 ms and noted at 61000 ms gives an offset of 60000 ms.
        val millis = startedAtMs?.let { System.currentTimeMillis() - it }
        runAction { proctorApi.addNote(sessionId, kind, label, note, millis) }
    }

    /**
     * Polling right after sending brings the sent message into the list without waiting for
     * another poll.
     */
    fun sendChat(text: String?, flag: Boolean) = runAction {
        api.sendChat(sessionId, text, flag)
        pollChat()
    }

    init {
        // Placed after all property initializers, so `api` and `audio` exist when the collectors
        // start.
        viewModelScope.launch { api.states(sessionId).collect { onMeetState(it) } }
        // Every route change rereads both the available routes and the current route.
        viewModelScope.launch { audio.routeChanges().collect { updateAudioRoute() } }
    }

    private suspend fun onMeetState(state: MeetState) {
        // Stored first so `getCurrentState` and later steps see this state.
        _state.update { it.copy(meetState = state) }
        val phase = _state.value.phase
        // Either status ends the call, but only when the phase is ROOM or LOBBY.
        val ended = state.session.status == "ended" || state.session.status == "cancelled"
        if ((phase == MeetPhase.ROOM || phase == MeetPhase.LOBBY) && ended) {
            leaveCall()
            _state.update { it.copy(phase = MeetPhase.ENDED) }
        } else if (phase == MeetPhase.LOBBY && state.me.status == "admitted") {
            joinRoom(state)
        } else if (phase == MeetPhase.ROOM && state.me.status != "admitted") {
            // removed from the room: back to the lobby if waiting, otherwise out
            rtcSession?.close()
            rtcSession = null
            // Back to waiting: local media is kept and only the audio mode is restored, ready for
            // a rejoin. Any other status tears down the whole call.
            if (state.me.status == "waiting") {
                runCatching { audio.audioManager.mode = audio.savedMode }
            } else {
                leaveCall()
            }
            _state.update {
                it.copy(
                    phase = if (state.me.status == "waiting") MeetPhase.LOBBY else MeetPhase.LEFT,
                    remoteTracks = emptyList(),
                )
            }
        }
        // Outside the room, only the captions are updated.
        if (_state.value.phase != MeetPhase.ROOM) {
            updateTranscription()
            return
        }
        // Peers no longer admitted are dropped, and the admitted peers that are online are
        // connected.
        val others = state.admitted.filter { it.id != state.me.id }
        rtcSession?.retainPeers(others.map { it.id }.toSet())
        rtcSession?.connectPeers(others.filter { it.online }.map { it.id })
        updateTranscription()
    }

    private suspend fun joinRoom(state: MeetState) {
        if (rtcSession != null) return
        // Without local media the join is skipped, and the phase stays LOBBY.
        val media = localMedia ?: return
        val myId = state.me.id
        val rtc = WebRtcSession(
            viewModelScope,
            myId,
            { tracks -> _state.update { it.copy(remoteTracks = tracks) } },
            { connected -> _state.update { it.copy(peerConnected = connected) } },
            { message -> _state.update { it.copy(error = message) } },
        )
        // Assigned before the suspending calls, so a state arriving mid-join hits the `rtcSession`
        // check instead of starting a second session.
        rtcSession = rtc
        try {
            val iceServers = api.iceServers()
            // Outgoing signals for this participant go through `api.signal`.
            rtc.join(media, iceServers) { signal -> api.signal(sessionId, myId, signal) }
            _state.update {
                it.copy(
                    phase = MeetPhase.ROOM,
                    serverLabel = rtc.server?.label(),
                    callStartedAt = it.callStartedAt ?: System.currentTimeMillis(),
                )
            }
            val peerName = state.admitted.firstOrNull { it.id != myId }?.displayName ?: state.session.orgName
            MeetCallService.start(
                c.context,
                state.session.title,
                !_state.value.audioOnly,
                false,
                "/meet/$sessionId",
                peerName,
                _state.value.audioOnly,
            )
            val speakerOn = _state.value.speaker
            val manager = audio.audioManager
            // The mode saved here is what `restoreAudio` and a return to the lobby put back.
            audio.savedMode = manager.mode
            manager.mode = AudioManager.MODE_IN_COMMUNICATION
            audio.setSpeaker(speakerOn)
            updateAudioRoute()
            if (state.me.staff) {
                startStaffTools()
            }
            pollChat()
            val online = state.admitted.filter { it.id != myId }.filter { it.online }.map { it.id }
            rtc.connectPeers(online)
            updateTranscription()
        } catch (e: Throwable) {
            runCatching { rtc.close() }
            rtcSession = null
            _state.update {
                it.copy(phase = MeetPhase.LOBBY, error = "Could not connect: ${ApiError.from(e).message}")
            }
        }
    }

    /**
     * Stops proctoring and captions, closes the room and releases the media, then stops the call
     * service and restores audio. The UI fields are cleared last.
     */
    suspend fun leaveCall() {
        proctorMonitor?.stop()
        proctorMonitor = null
        transcriber?.stop()
        transcriber = null
        rtcSession?.close()
        rtcSession = null
        localMedia?.release()
        localMedia = null
        MeetCallService.stop(c.context)
        restoreAudio()
        _state.update {
            it.copy(localVideo = null, remoteTracks = emptyList(), peerConnected = false, captionsOn = false)
        }
    }

    /** Clears the call's audio route and restores the mode saved on joining; audio errors are caught. */
    private fun restoreAudio() = runCatching {
        val manager = audio.audioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // API 31 and up clears the communication device; older versions just switch the
            // speakerphone off.
            manager.clearCommunicationDevice()
        } else {
            manager.isSpeakerphoneOn = false
        }
        manager.mode = audio.savedMode
    }

    /** Focuses [id], or clears the focus when it is already focused. */
    fun toggleFocus(id: String?) {
        // Example: focusing "a" twice gives "a", then null.
        _state.update { it.copy(focusedId = if (it.focusedId == id) null else id) }
    }

    override fun onCleared() {
        // The fields are read now, so the teardown acts on these objects even though it finishes
        // after the view model is cleared.
        val rtc = rtcSession
        val media = localMedia
        val monitor = proctorMonitor
        val stt = transcriber
        val phase = _state.value.phase
        val inCall = phase == MeetPhase.ROOM || phase == MeetPhase.LOBBY
        // the teardown runs in the app scope so it outlives the view model
        c.appScope.launch {
            stt?.stop()
            monitor?.stop()
            rtc?.close()
            media?.release()
            MeetCallService.stop(c.context)
            // Audio is restored only from ROOM, the only phase in which `joinRoom` changed it.
            if (phase == MeetPhase.ROOM) restoreAudio()
            // The server is told about the leave only if the call was in the lobby or the room.
            if (inCall) api.leave(sessionId)
        }
    }
}
