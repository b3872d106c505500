/*
 * Asks each peer for WebRTC stats and grades its link from round-trip time and packet loss. It
 * then writes the result to the peer and publishes all peers once at the end. The loop runs over a
 * snapshot copy of the peer map, and cancellation still propagates.
 */
package app.meet

import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.webrtc.RTCStatsReport

// getStats is a WebRTC callback API; expose it as a suspend point so the collector loop can pause until it resolves.
// A peer whose stats request fails is skipped.
private suspend fun collectPeerStats(manager: PeerManager) {
    manager.peers.values.toList().forEach { peer ->
        val report = runCatching {
            suspendCancellableCoroutine<RTCStatsReport> { cont ->
                peer.connection.getStats { cont.resume(it) }
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull() ?: return@forEach
        var lostPackets = 0L
        var receivedPackets = 0L
        var currentRttMs: Double? = null
        for (stats in report.statsMap.values) {
            val members = stats.members
            // Round-trip time arrives in seconds and is scaled to milliseconds, so 0.12 becomes
            // 120. A later succeeded pair overwrites an earlier one.
            if (stats.type == "candidate-pair" && members["state"] == "succeeded") {
                (members["currentRoundTripTime"] as? Number)?.let { currentRttMs = it.toDouble() * 1000 }
            }
            if (stats.type == "inbound-rtp") {
                lostPackets += (members["packetsLost"] as? Number)?.toLong() ?: 0L
                receivedPackets += (members["packetsReceived"] as? Number)?.toLong() ?: 0L
            }
        }
        val rtt = currentRttMs
        peer.volume = rtt
        // Without a round-trip time the label is "unknown", whatever the loss.
        peer.iceState = when {
            rtt == null -> "unknown"
            else -> {
                val total = receivedPackets + lostPackets
                // With no packets counted, loss is 0%. For example, 3 lost and 97 received gives
                // 3%, which with 150 ms grades "fair".
                val lossPct = if (total > 0) (lostPackets * 100.0) / total else 0.0
                when {
                    rtt < 200 && lossPct < 2 -> "good"
                    rtt < 450 && lossPct < 6 -> "fair"
                    else -> "poor"
                }
            }
        }
    }
    manager.publishPeers()
}
