/*
 * Drives the screen for one meeting session. It loads the session, follows server state updates
 * and moves a single MeetUi snapshot through its phases: LOADING, PREJOIN, LOBBY and ROOM, ending
 * in ENDED, LEFT, REMOVED or FAILED. onStateUpdate handles every update, whether streamed from the
 * repository or returned by join, and decides whether to connect the room, drop back to the lobby
 * or tear the call down. joinRoom needs startMedia to have run first, because it returns early
 * without local media. Device events such as transcripts go into a queue that only one flush loop
 * drains at a time.
 */
package app.meet

import android.media.AudioManager
import android.os.Build
import android.speech.SpeechRecognizer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppContainer
import app.notes.NotesRepository
import app.util.coroutine.Failure
import com.fenlelix.onecareer.feature.meet.MeetCallService
import com.fenlelix.onecareer.feature.meet.MeetState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.time.Instant
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Call resources live in mutable fields owned by this view model; they are created, replaced and
 * released by the methods below rather than injected.
 */
class MeetViewModel2(
    private val c: AppContainer,
    private val sessionId: String,
    audioOnly: Boolean,
    private val inviteCode: String?,
) : ViewModel() {

    /**
     * Set only by startMedia and released by leaveCall or onCleared; joinRoom does nothing while
     * it is null.
     */
    var media: LocalMedia? = null
    /**
     * Non-null while a room connection exists or is being set up, so a second admitted update
     * cannot build a second monitor.
     */
    var room: MeetSignalMonitor? = null
    var sessionWatcher: SessionJob? = null
    var speechRecognizer: SpeechRecognizerTask? = null
    var stateJob: Job? = null
    /**
     * Id of the last chat message fetched; the next listMessages call asks only for messages after
     * it, starting from 0.
     */
    var chatAfterId: Long = 0L
    /**
     * While true, fetched messages add nothing to the unread count.
     */
    var chatOpen: Boolean = false
    /**
     * Latch so startCall sends its request at most once per view model, even if that request
     * fails.
     */
    var startedMedia: Boolean = false
    var chatSendJob: Job? = null
    var chatPollJob: Job? = null

    private val meetRepository = CallRepository(c.getSupabase())
    private val notesRepository = NotesRepository(c.getSupabase())

    /**
     * Starts in LOADING; every later change goes through update, which applies each change
     * atomically so concurrent writers don't drop each other's fields.
     */
    private val uiState = MutableStateFlow(
        MeetUi(
            CallPhase.LOADING, null, null, null, false, emptySet(), audioOnly, true, !audioOnly, true, true, null,
            emptyList(), null, false, emptyList(), 0, emptyList(), "en", "en", false, null, null, null,
            AudioDevice.SPEAKER, emptyList(), null, false, null, null, emptyList(), null, "", true, null,
        ),
    )
    val state: StateFlow<MeetUi> = uiState.asStateFlow()

    private val connectionConfig = ConnectionConfig().apply {
        timeoutMs = 20000L
        startedAt = -4611686018427387904L
    }
    private val audioRouter = AudioRouter(c.context)
    private val processedIds = HashSet<String>()

    /**
     * The initial fetch and the live stream run independently; an update arriving during LOADING
     * only replaces state, because onStateUpdate changes the phase only from LOBBY or ROOM.
     */
    init {
        viewModelScope.launch { loadInitial() }
        viewModelScope.launch {
            meetRepository.stateUpdates(sessionId).collect { onStateUpdate(it) }
        }
    }

    /** Device events waiting to be sent. */
    private val pendingEvents = ConcurrentLinkedQueue<JsonObject>()
    /**
     * True while a flushPending loop owns the queue; compareAndSet lets exactly one caller start a
     * loop.
     */
    private val flushing = AtomicBoolean(false)

    /**
     * An ended or cancelled session gives ENDED; otherwise a removed participant gets REMOVED and
     * everyone else PREJOIN. Audio-only, once set, stays set, a session of kind "call" forces it,
     * and it forces the camera off. Any failure gives FAILED with loadError.
     */
    private suspend fun loadInitial() {
        try {
            val data = meetRepository.fetchState(sessionId)
            val audio = uiState.value.audioOnly || data.session.kind == "call"
            uiState.update {
                val nextPhase = if (data.session.status != "ended" && data.session.status != "cancelled") {
                    if (data.me.status == "removed") CallPhase.REMOVED else CallPhase.PREJOIN
                } else {
                    CallPhase.ENDED
                }
                it.copy(phase = nextPhase, state = data, audioOnly = audio, cam = !audio && it.cam)
            }
        } catch (ex: Throwable) {
            uiState.update { it.copy(phase = CallPhase.FAILED, loadError = Failure.from(ex)) }
        }
    }

    /**
     * Examples: LOBBY with me.status "admitted" calls joinRoom; ROOM with "waiting" closes the
     * room and goes to LOBBY; ROOM with any other non-admitted status runs leaveCall and goes to
     * LEFT; an ended or cancelled session in ROOM or LOBBY runs leaveCall and goes to ENDED.
     */
    private suspend fun onStateUpdate(state: MeetState) {
        // Stored first so currentState and the speech check below read this update.
        uiState.update { it.copy(state = state) }
        val phase = uiState.value.phase
        val ended = state.session.status == "ended" || state.session.status == "cancelled"
        if ((phase == CallPhase.ROOM || phase == CallPhase.LOBBY) && ended) {
            leaveCall()
            uiState.update { it.copy(phase = CallPhase.ENDED) }
        } else if (phase == CallPhase.LOBBY && state.me.status == "admitted") {
            joinRoom(state)
        } else if (phase == CallPhase.ROOM && state.me.status != "admitted") {
            room?.close()
            room = null
            // Going back to the waiting room keeps local media and the call service, and only
            // restores the audio mode, so re-admission can reconnect with the same media.
            if (state.me.status == "waiting") {
                runCatching { audioRouter.audioManager.mode = audioRouter.previousMode }
            } else {
                leaveCall()
            }
            uiState.update {
                it.copy(
                    phase = if (state.me.status == "waiting") CallPhase.LOBBY else CallPhase.LEFT,
                    remotes = emptyList(),
                )
            }
        }
        // Outside ROOM only speech is rechecked, which stops any running recognizer.
        if (uiState.value.phase != CallPhase.ROOM) {
            updateSpeechRecognition()
            return
        }
        // With admitted {me, A, B} and B offline, retainPeers keeps {A, B} and drops anyone else,
        // while callPeers dials only [A].
        val others = state.admitted.filter { it.id != state.me.id }
        room?.retainPeers(others.map { it.id }.toSet())
        room?.callPeers(others.filter { it.online }.map { it.id })
        updateSpeechRecognition()
    }

    /**
     * The room, which was connected with this media, is closed before the media is released. The
     * phase is left alone, so callers set it afterwards.
     */
    private suspend fun leaveCall() {
        sessionWatcher?.stop()
        sessionWatcher = null
        speechRecognizer?.stop()
        speechRecognizer = null
        room?.close()
        room = null
        media?.release()
        media = null
        MeetCallService.stop(c.context)
        restoreAudio()
        uiState.update {
            it.copy(localVideo = null, remotes = emptyList(), peersConnected = false, transcribing = false)
        }
    }

    /** Clears the call's audio route and restores the mode saved in joinRoom; audio errors are caught. */
    private fun restoreAudio() = runCatching {
        val am = audioRouter.audioManager
        // API 31+ routes by communication device; older versions only have the speakerphone flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            am.clearCommunicationDevice()
        } else {
            am.isSpeakerphoneOn = false
        }
        am.mode = audioRouter.previousMode
    }

    /**
     * Without started media the flag still flips, and startMedia applies it when the camera
     * starts.
     */
    fun toggleVideo() {
        if (uiState.value.audioOnly) return
        val on = !uiState.value.cam
        media?.localVideo?.setEnabled(on)
        uiState.update { it.copy(cam = on) }
    }

    fun toggleMic() {
        val on = !uiState.value.mic
        media?.audio?.setEnabled(on)
        uiState.update { it.copy(mic = on) }
        // The mic gates transcription, so muting stops recognition and unmuting may start it.
        updateSpeechRecognition()
    }

    fun join() {
        // The returned state takes the same path as pushed updates; a failure becomes the error
        // message through dispatchOnce.
        dispatchOnce(null) { onStateUpdate(meetRepository.join(sessionId, inviteCode)) }
    }

    /**
     * Fields are copied before launching, so the cleanup works on these exact objects. A leave
     * request is sent only from ROOM or LOBBY, and its failure is ignored. The service is stopped
     * and audio restored only if a room existed.
     */
    override fun onCleared() {
        val call = room
        val local = media
        val watch = sessionWatcher
        val speech = speechRecognizer
        val wasConnected = uiState.value.phase == CallPhase.ROOM || uiState.value.phase == CallPhase.LOBBY
        // viewModelScope is already cancelled here, so cleanup runs in the app scope.
        c.appScope.launch {
            speech?.stop()
            if (wasConnected) runCatching { meetRepository.leave(sessionId) }
            watch?.stop()
            call?.close()
            local?.release()
            if (call != null) {
                MeetCallService.stop(c.context)
                restoreAudio()
            }
        }
    }

    /** Runs [block]; a non-null [key] keeps the same action from running twice at once. */
    fun dispatchOnce(key: String?, block: suspend () -> Unit) {
        // A duplicate call with a key already in flight is dropped, not queued.
        if (key != null) {
            if (key in uiState.value.inFlight) return
            uiState.update { it.copy(inFlight = it.inFlight + key) }
        }
        viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                uiState.update { it.copy(error = Failure.from(e).message) }
            } finally {
                // The key is removed even after a failure, so the action can be retried.
                if (key != null) uiState.update { it.copy(inFlight = it.inFlight - key) }
            }
        }
    }

    fun setChatOpen(open: Boolean) {
        // Opening clears unread; closing leaves the count at 0 until later fetches add to it.
        chatOpen = open
        if (open) uiState.update { it.copy(unread = 0) }
    }

    fun raiseHand() {
        // Raising is local-first and only once; the hand is lowered again only if the request fails.
        if (uiState.value.handRaised) return
        uiState.update { it.copy(handRaised = true) }
        viewModelScope.launch {
            try {
                meetRepository.raiseHand(sessionId)
            } catch (e: Throwable) {
                uiState.update { it.copy(handRaised = false, error = Failure.from(e).message) }
            }
        }
    }

    /** Queues a device event and starts a flush unless one is already running. */
    fun sendEvent(type: String, data: Map<String, String>) {
        val msg = JsonObject(
            buildMap {
                // Keys are e for the type, t for the ISO-8601 instant text and d for the string
                // data.
                put("e", JsonPrimitive(type))
                put("t", JsonPrimitive(Instant.now().toString()))
                put("d", JsonObject(data.mapValues { JsonPrimitive(it.value) }))
            },
        )
        pendingEvents.add(msg)
        // Only the caller that flips the flag from false to true launches the loop; the others
        // just enqueue.
        if (!flushing.compareAndSet(false, true)) return
        chatSendJob = viewModelScope.launch(Dispatchers.IO) { flushPending() }
    }

    /**
     * The event is peeked, sent and only then polled, so it stays at the head until its send
     * succeeds and events leave in queue order.
     */
    private suspend fun flushPending() {
        while (true) {
            val event = pendingEvents.peek()
            if (event == null) {
                // Clearing the flag and then rechecking the queue covers an event added after peek
                // found the queue empty, while the flag still read true; if such an event exists
                // and the flag is reclaimed, the loop keeps going.
                flushing.set(false)
                if (pendingEvents.isEmpty() || !flushing.compareAndSet(false, true)) break
                continue
            }
            // A failed send ends the loop, and the events still queued wait for the next
            // sendEvent.
            if (runCatching { meetRepository.sendEvent(sessionId, event) }.isFailure) {
                flushing.set(false)
                break
            }
            pendingEvents.poll()
        }
    }

    fun resetBanner() {
        uiState.update { it.copy(banner = null) }
    }

    fun resetTransient() {
        uiState.update { it.copy(error = null) }
    }

    /**
     * Returns silently if a room already exists or local media hasn't started.
     */
    private suspend fun joinRoom(state: MeetState) {
        if (room != null) return
        val local = media ?: return
        val myId = state.me.id
        // Callbacks feed remote tracks, connection status and errors into the UI state, and
        // refresh the audio route.
        val monitor = MeetSignalMonitor(
            viewModelScope,
            myId,
            { remotes -> uiState.update { it.copy(remotes = remotes) } },
            { connected -> uiState.update { it.copy(peersConnected = connected) } },
            { message -> uiState.update { it.copy(error = message) } },
            { updateAudioRoute() },
        )
        // Assigned before the first suspension, so updates that interleave with this join see a
        // room and return early.
        room = monitor
        var audioSet = false
        try {
            val iceServers = meetRepository.fetchIceServers()
            monitor.connect(local, iceServers) { signal -> meetRepository.sendSignal(sessionId, myId, signal) }
            uiState.update {
                it.copy(
                    phase = CallPhase.ROOM,
                    roomName = monitor.roomInfo?.name(),
                    joinedAt = it.joinedAt ?: System.currentTimeMillis(),
                )
            }
            val other = state.admitted.firstOrNull { it.id != myId }
            // The notification shows the first other admitted participant, or the organisation
            // name if there is none.
            val displayName = other?.displayName ?: state.session.orgName
            val title = state.session.title
            MeetCallService.start(
                c.context,
                title,
                !uiState.value.audioOnly,
                false,
                "/meet/$sessionId",
                displayName,
                uiState.value.audioOnly,
            )
            val am = audioRouter.audioManager
            // The previous mode is saved for restoreAudio; audioSet tells the catch block whether
            // there is a mode to restore.
            audioRouter.previousMode = am.mode
            audioSet = true
            am.mode = AudioManager.MODE_IN_COMMUNICATION
            audioRouter.setSpeaker(uiState.value.speaker)
            updateAudioRoute()
            // Push registration runs only for staff participants.
            if (state.me.staff) syncUserSettings()
            fetchChatMessages()
            // Only online peers other than me are dialed; offline ones are left for later updates.
            monitor.callPeers(state.admitted.filter { it.id != myId }.filter { it.online }.map { it.id })
            updateSpeechRecognition()
        } catch (e: Throwable) {
            // On failure the monitor is closed, the call service and audio mode are undone, the room
            // is cleared and the phase returns to LOBBY, so a later admitted update can try again.
            monitor.close()
            MeetCallService.stop(c.context)
            if (audioSet) restoreAudio()
            room = null
            uiState.update {
                it.copy(phase = CallPhase.LOBBY, error = "Could not connect: " + Failure.from(e).message)
            }
        }
    }

    fun currentState(): MeetState? = uiState.value.state

    fun startCall(withVideo: Boolean) {
        if (startedMedia) return
        startedMedia = true
        // Read at call time, so the request reports whether the call is already in the room or
        // lobby at that moment.
        val inRoom = uiState.value.phase == CallPhase.ROOM || uiState.value.phase == CallPhase.LOBBY
        viewModelScope.launch { meetRepository.startCall(sessionId, withVideo, inRoom) }
    }

    private suspend fun fetchChatMessages() {
        val myId = currentState()?.me?.id
        // A failed or empty fetch changes nothing, and chatAfterId stays put.
        val batch = runCatching { meetRepository.listMessages(sessionId, chatAfterId) }.getOrNull() ?: return
        if (batch.isEmpty()) return
        chatAfterId = batch.last().id
        uiState.update { curr ->
            val seen = HashSet<Long>()
            // Deduplicates by id, keeping the first copy, then keeps the newest 300. Example: ids
            // 1..300 plus a batch of 300 and 301 dedupe to 301 messages, and takeLast leaves
            // 2..301.
            val newChat = (curr.chat + batch).filter { seen.add(it.id) }.takeLast(300)
            // Messages from others add to unread only while the chat is closed.
            val newUnread = if (chatOpen) 0 else curr.unread + batch.count { it.participantId != myId }
            curr.copy(chat = newChat, unread = newUnread)
        }
    }

    private fun syncUserSettings() {
        // No stored session token means no registration request.
        val token = c.getSettingsRepository().sessionToken() ?: return
        viewModelScope.launch { meetRepository.registerPush(sessionId, token) }
    }

    /** Selects [text], or clears it when it is already selected. */
    fun setStatusText(text: String?) {
        uiState.update { it.copy(statusText = if (it.statusText == text) null else text) }
    }

    /**
     * Devices fall back to an empty list on error, and the route falls back to the current speaker
     * flag. The speaker flag is then derived from the route, so a non-speaker route turns it off.
     */
    fun updateAudioRoute() {
        val devices = runCatching { audioRouter.availableDevices() }.getOrDefault(emptyList())
        val systemRoute = runCatching { audioRouter.getAudioDeviceFromSystem() }
        val fallback = if (uiState.value.speaker) AudioDevice.SPEAKER else AudioDevice.EARPIECE
        val route = systemRoute.getOrDefault(fallback)
        uiState.update { it.copy(speaker = route == AudioDevice.SPEAKER, route = route, devices = devices) }
    }

    /**
     * On API 31+ a missing or unmapped communication device counts as EARPIECE; older versions
     * report only speaker or earpiece.
     */
    private fun AudioRouter.getAudioDeviceFromSystem(): AudioDevice {
        val am = audioManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val device = am.getCommunicationDevice()
            if (device != null) {
                AudioDeviceMapper.mapDeviceType(device.getType()) ?: AudioDevice.EARPIECE
            } else {
                AudioDevice.EARPIECE
            }
        } else {
            if (am.isSpeakerphoneOn) AudioDevice.SPEAKER else AudioDevice.EARPIECE
        }
    }

    /**
     * No key is used, so every call sends its own request.
     */
    fun rejoinRoom(id: String, allow: Boolean) = dispatchOnce(null) {
        meetRepository.rejoin(sessionId, id, allow)
    }

    fun startMedia() {
        // On failure media stays null, so a later call tries again. On success the current mic and
        // cam flags are applied, so toggles made before start take effect.
        if (media != null) return
        val local = LocalMedia(c.context, !uiState.value.audioOnly)
        val failure = runCatching { local.start() }.exceptionOrNull()
        if (failure != null) {
            uiState.update { it.copy(error = "Couldn't start the camera or microphone: " + failure.message) }
            return
        }
        media = local
        local.audio?.setEnabled(uiState.value.mic)
        local.localVideo?.setEnabled(uiState.value.cam)
        uiState.update { it.copy(localVideoAvailable = local.videoAvailable, localVideo = local.localVideo) }
    }

    fun updateSpeechRecognition() {
        val current = uiState.value
        val meet = current.state
        // Recognition runs only in ROOM, when the session allows transcripts, this participant
        // consented and the mic is on.
        val shouldRecognize = current.phase == CallPhase.ROOM &&
            meet != null &&
            meet.transcriptAllowed &&
            meet.me.consentTranscript &&
            current.mic

        // The language is looked up in SUPPORTED_LANGUAGES and falls back to DEFAULT_LANG. Each
        // recognised text goes out as a "transcript" event tagged with the UI language code.
        if (shouldRecognize && speechRecognizer == null) {
            val lang = current.speechLang
            val task = SpeechRecognizerTask(
                c.context,
                LanguageUtils.SUPPORTED_LANGUAGES[lang] ?: DEFAULT_LANG,
                { text -> sendEvent("transcript", mapOf("text" to text, "lang" to lang)) },
                { message -> uiState.update { it.copy(banner = message) } },
            )
            speechRecognizer = task
            uiState.update {
                // There are three outcomes: already running, unavailable on the device (a banner
                // is shown and transcribing is false), or marked running with listen posted to the
                // task's handler.
                val running = if (task.running) {
                    true
                } else if (!SpeechRecognizer.isRecognitionAvailable(task.context)) {
                    task.onError("Speech recognition isn't available on this phone.")
                    false
                } else {
                    task.running = true
                    task.handler.post { task.listen() }
                    true
                }
                it.copy(transcribing = running)
            }
        } else if (!shouldRecognize) {
            val task = speechRecognizer
            if (task != null) {
                task.stop()
                speechRecognizer = null
                uiState.update { it.copy(transcribing = false) }
            }
        }
    }

    /**
     * tMs is the offset from the session start; it is null when there is no start time or it
     * doesn't parse. Example: a start of 1,000,000 ms and a current time of 1,330,000 ms give
     * 330,000.
     */
    fun addNote(kind: NoteKind?, label: String?, note: String) {
        val startedAt = currentState()?.session?.startedAt
        val startMs = startedAt
            ?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }
        val tMs = startMs?.let { System.currentTimeMillis() - it }
        dispatchOnce(null) {
            notesRepository.addNote(sessionId, note, kind, label, tMs)
        }
    }

    companion object {
        /**
         * Used when the chosen language has no entry in SUPPORTED_LANGUAGES.
         */
        private const val DEFAULT_LANG = "en-IN"
    }
}
