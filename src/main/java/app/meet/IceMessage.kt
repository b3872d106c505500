/*
 * Signaling message carrying one ICE candidate between peers; PeerObserver sends a null candidate
 * once gathering completes.
 */
package app.meet

internal data class IceMessage(
    override val from: String,
    override val to: String,
    val candidate: IceCandidate2?
) : SignalMessage {
    override fun toString(): String = "Ice(from=$from, to=$to, candidate=$candidate)"
}
