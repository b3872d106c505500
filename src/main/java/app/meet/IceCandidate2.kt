package app.meet

/**
 * A single ICE candidate advertised by a peer, as exchanged over the signaling channel.
 */
data class IceCandidate2(
    /** The candidate description line. */
    val candidate: String,
    /** Which media line this candidate belongs to, identified by its id string, e.g. "0". */
    val sdpMid: String?,
    /** Which media line this candidate belongs to, identified by its index. */
    val sdpMLineIndex: Int?,
    /** The ICE username fragment of the sender; may be absent. */
    val usernameFragment: String?
) {
    /**
     * Overrides the generated form so the label reads "Candidate" rather than the class name;
     * fields keep constructor order.
     */
    override fun toString(): String =
        "Candidate(candidate=$candidate, sdpMid=$sdpMid, sdpMLineIndex=$sdpMLineIndex, usernameFragment=$usernameFragment)"
}
