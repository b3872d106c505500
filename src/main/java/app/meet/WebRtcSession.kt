/*
 * Runs one meeting as a mesh of WebRTC peer connections, one per remote id, driven by signaling
 * messages from a pluggable transport. `start` builds the ICE server list, creates the transport
 * with a handler that passes each incoming signal to `handleSignal` on a single-slot dispatcher,
 * sends a hello and launches a polling job. `handleSignal` answers hellos, closes peers on bye,
 * forwards app messages, and feeds SDP and ICE messages into per-peer state created on demand.
 * Every change to the peer map is pushed to `onPeersChanged` as a snapshot. `start` must run
 * before signals can flow, and `stop` cancels polling, says bye, closes every peer and joins the
 * transport.
 */
package app.meet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import java.util.Locale
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

/**
 * Captures the candidate type word after "typ", for example "srflx" in "... typ srflx".
 */
private val TYPE = Regex("""\btyp (\w+)""")
/**
 * The word boundaries stop the protocol from matching inside longer tokens, and it matches in any
 * case, such as "UDP".
 */
private val PROTO = Regex("""\b(udp|tcp)\b""", RegexOption.IGNORE_CASE)

/**
 * A WebRTC meeting: a wrapper around a WebRTC P2P network.
 */
class WebRtcSession(
    private val scope: CoroutineScope,
    val localId: String,
    private val onPeersChanged: MeetActionHandler,
    private val signalSender: (String, JsonObject, String) -> Unit,
    private val onEvent: MeetActionHandler,
    private val eventSink: EventSink,
) {
    // With parallelism of one, blocks run with `withContext(dispatcher)` never overlap, so signal
    // handling and `stop`'s teardown do not mutate `peers` concurrently.
    private val dispatcher = Dispatchers.Default.limitedParallelism(1)
    // The map keeps insertion order, so published snapshots list peers in the order their
    // connections were created.
    private val peers = LinkedHashMap<String, PeerState>()
    // Holds the ids already answered with a hello, so each remote gets at most one reply until
    // `closePeer` forgets it.
    private val knownPeers = mutableSetOf<String>()
    private var transport: RealtimeTransport? = null
    private var localMedia: LocalMedia? = null
    private var localVideo: VideoTrack? = null
    // Filled by `start`, and read by every connection that `getOrCreatePeer` creates afterwards.
    private var iceServers: List<PeerConnection.IceServer> = emptyList()
    private var receiveJob: Job? = null


    /**
     * Begin the meeting. A bad signaling message is surfaced but does not cancel.
     */
    suspend fun start(
        localMedia: LocalMedia,
        servers: List<IceServerSpec>,
        transportFactory: suspend (suspend (SignalMessage) -> Unit) -> RealtimeTransport,
    ) {
        this.localMedia = localMedia
        localVideo = localMedia.videoTrack
        // Each spec becomes one server, and a username or password is set only when the spec has
        // one.
        iceServers = servers.map { spec ->
            val builder = PeerConnection.IceServer.builder(spec.urls)
            spec.username?.let { builder.setUsername(it) }
            spec.credential?.let { builder.setPassword(it) }
            builder.createIceServer()
        }
        eventSink(
            "start",
            mapOf(
                "me" to localId,
                // Whether any server is configured with TURN credentials.
                "turn" to servers.any { it.username != null }.toString(),
                "servers" to servers.size.toString()
            )
        )
        // Incoming signals are handled one at a time on the session's dispatcher.
        val handler: suspend (SignalMessage) -> Unit = { message ->
            withContext(dispatcher) { handleSignal(message) }
        }
        // The factory gets the handler so the transport can deliver messages. The transport is
        // stored before the hello so that `enqueueSignal` and `stop` have a target.
        val t = transportFactory(handler)
        transport = t
        eventSink("transport", mapOf("kind" to t.name))
        t.send(HelloMessage(localId))
        eventSink("hello-sent", mapOf("transport" to t.name))
        // The job is kept so `stop` can cancel it.
        receiveJob = scope.launch(block = PollingCoroutine(this))
    }

    /**
     * Send an app-to-app message through the signaling transport.
     */
    suspend fun sendMessage(
        data: String,
        to: String? = null,
        app: JsonObject = JsonObject(emptyMap()),
    ) {
        // Nothing is sent before `start` sets a transport, and send failures are swallowed, so
        // callers get no error.
        runCatching { transport?.send(AppMessage(localId, to, app, data)) }
    }

    suspend fun stop() {
        // Polling is cancelled first, then the bye is sent. Peers are closed last.
        receiveJob?.cancel()
        // Best-effort farewell on the live channel before it is torn down.
        runCatching { transport?.send(ByeEvent(localId)) }
        // The keys are copied because `closePeer` removes entries from `peers` while the list is
        // walked.
        withContext(dispatcher) { peers.keys.toList().forEach { closePeer(it) } }
        // Join failures are ignored, and the transport is cleared either way.
        runCatching { transport?.join() }
        transport = null
    }

    private suspend fun handleSignal(sig: SignalMessage) {
        when (sig) {
            is HelloMessage -> when {
                // Hello tie-break: the smaller id initiates by creating the connection. For
                // example, "a" hearing "b" calls `getOrCreatePeer("b")`.
                localId != sig.from && localId < sig.from -> getOrCreatePeer(sig.from) // I initiate
                // `add` is true only on the first hello from this id. The larger side then replies
                // once so the smaller side learns of it and initiates.
                knownPeers.add(sig.from) -> enqueueSignal(HelloMessage(localId))
            }

            is ByeEvent -> closePeer(sig.from)

            is AppMessage -> signalSender(sig.from, sig.app, sig.data)

            else -> {
                // Created lazily, so the answering side gets its connection on the first offer or
                // candidate. A creation failure here is outside the `try`.
                val peer = getOrCreatePeer(sig.from)
                try {
                    when (sig) {
                        is SdpMessage -> {
                            val isOffer = sig.description.type == "offer"
                            val polite = peer.connection.signalingState() == PeerConnection.SignalingState.STABLE
                            // `connected` is true while `sendLocalDescription` is running. A
                            // non-stable state means a local offer is pending.
                            val collision = isOffer && (peer.connected || !polite)
                            // Example: "a" with a pending offer receives an offer from "b".
                            // `"a".compareTo("b") < 0`, so "a" drops it, while "b" accepts "a"'s
                            // offer.
                            if (localId.compareTo(sig.from) <= 0 && collision) {
                                // we win the collision
                                eventSink("ignored-offer", mapOf("from" to sig.from))
                                return
                            }

                            // A missing SDP body becomes an empty string.
                            val sessionDescription = SessionDescription(
                                SessionDescription.Type.fromCanonicalForm(sig.description.type),
                                sig.description.sdp ?: ""
                            )

                            // An offer also performs implicit rollback when needed.
                            suspendCancellableCoroutine<Unit> { cont ->
                                peer.connection.setRemoteDescription(SdpCallback(cont), sessionDescription)
                            }
                            // Flush any early (pre-remote-description) candidates in local-receipt order.
                            peer.pendingRemote.forEach(peer.connection::addIceCandidate)
                            // Cleared so buffered candidates are not added a second time on a
                            // later description.
                            peer.pendingRemote.clear()
                            // Only offers need a reply, because applying an answer completes the
                            // exchange.
                            if (sig.description.type == "offer") {
                                // Answer the offer.
                                SdpAwaiter.createLocalDescription(peer.connection)
                                // The description is read after creation finishes, and nothing is
                                // sent if it is still null.
                                peer.connection.localDescription?.let { sdp ->
                                    val encodedSdp = sdp.description
                                    val t = sdp.type.canonicalForm()
                                    enqueueSignal(
                                        SdpMessage(
                                            localId,
                                            sig.from,
                                            SdpDescription(t, encodedSdp)
                                        )
                                    )
                                }
                            }
                        }

                        is IceCandidateMessage -> {
                            // Missing or blank candidates are dropped, and `return` leaves
                            // `handleSignal` entirely.
                            val candidate = sig.candidate?.takeIf { !it.candidate.isNullOrBlank() } ?: return
                            // A missing mid defaults to "0" and a missing line index to 0.
                            val ice = IceCandidate(
                                candidate.sdpMid ?: "0",
                                candidate.sdpMLineIndex ?: 0,
                                candidate.candidate,
                            )
                            // A candidate can arrive before the remote description is set.
                            if (peer.connection.remoteDescription != null) {
                                peer.connection.addIceCandidate(ice)
                            } else {
                                peer.pendingRemote += ice
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Failures are reported with the message cut to 160 characters. The peer stays
                    // in the map.
                    eventSink(
                        "signal-error",
                        mapOf(
                            "type" to sig.type,
                            "msg" to e.message?.take(160)
                        )
                    )
                }
            }
        }
    }



    /** Tear down a departed peer's connection and drop it from the UI. */
    private fun closePeer(remote: String) {
        // Forgetting the id lets a later hello from the same remote get a reply again.
        knownPeers.remove(remote)
        // An unknown id returns before publishing, so repeated byes cause no extra updates.
        val state = peers.remove(remote) ?: return
        val pc = state.connection
        // Both calls share one `runCatching`, so if `close` throws, `dispose` is skipped.
        runCatching {
            pc.close()
            pc.dispose()
        }
        publishPeers()
    }

    private fun publishPeers() {
        // Fields are copied into `ConnectionState2` values, so the callback receives a list rather
        // than the live map.
        val snapshot = peers.map { (id, st) ->
            ConnectionState2(id, st.remoteTrack, st.signalingState, st.iceState, st.volume)
        }
        onPeersChanged(snapshot)
    }


    /**
     * Create (once) the peer connection for `remote` and attach local tracks.
     */
    private fun getOrCreatePeer(remote: String): PeerState {
        // Repeated calls for one remote return the same state.
        peers[remote]?.let { return it }
        val cfg = PeerConnection.RTCConfiguration(iceServers).apply {
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
            // Continual gathering keeps producing candidates as networks change.
            continualGatheringPolicy =
                PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
            // Lets an incoming offer roll back a pending local offer.
            enableImplicitRollback = true
        }
        val observer = PeerObserver(this, remote)
        // The initiator flag repeats the hello rule: true when the local id sorts first.
        eventSink(
            "peer",
            mapOf("with" to remote, "initiator" to (localId != remote && localId < remote).toString())
        )
        // A null result throws, and nothing is stored.
        val pc = MeetingMedia.factory.createPeerConnection(cfg, observer)
                ?: error("Could not create a peer connection")
        val state = PeerState(pc)
        // The state is stored before the tracks are added.
        peers[remote] = state
        // Attach the local tracks.
        localMedia?.audioTrack?.let { pc.addTrack(it, listOf("oc-local")) }
        // Audio and video both use the stream id "oc-local". The video track was captured in
        // `start`.
        localVideo?.let { pc.addTrack(it, listOf("oc-local")) }
        publishPeers()
        return state
    }

    private fun enqueueSignal(message: SignalMessage) {
        // Sends are launched on `scope`, not awaited, and their failures are ignored, so signal
        // handling never blocks on the network.
        scope.launch { runCatching { transport?.send(message) } }
    }

    internal fun candidateTransport(candidate: String?): String {
        // With no "typ" token the result is "end". For example, "... UDP ... typ srflx" gives
        // "srflx/udp", and with no protocol word the result is "srflx/".
        val typ = TYPE.find(candidate ?: "")?.groupValues?.get(1) ?: return "end"
        val proto = PROTO.find(candidate ?: "")?.groupValues?.get(1)?.lowercase(Locale.ROOT).orEmpty()
        return "$typ/$proto"
    }

    /**
     * Negotiate one peer: create the offer or answer, publish the local
     * description, then send it through the transport.
     */
    internal suspend fun sendLocalDescription(remote: String) {
        // An unknown remote returns silently.
        val state = peers[remote] ?: return
        // Marks a local negotiation in progress; used to detect offer collisions.
        state.connected = true
        try {
            SdpAwaiter.createLocalDescription(state.connection)
            state.connection.localDescription?.let { desc ->
                val type = desc.type.canonicalForm()
                // The event is recorded before the message is queued for sending.
                eventSink("send-sdp", mapOf("to" to remote, "type" to type))
                enqueueSignal(
                    SdpMessage(
                        localId,
                        remote,
                        SdpDescription(desc.type.canonicalForm(), desc.description)
                    )
                )
            }
        } catch (e: Throwable) {
            eventSink("negotiate-error", mapOf("msg" to e.message?.take(160)))
        } finally {
            // The flag is reset even when negotiation throws, so collision checks see it only
            // while an offer is being built.
            state.connected = false
        }
    }
}
