package app.meet

/**
 * Carries an SDP description between two peers.
 */
data class SdpMessage(
    override val from: String,
    override val to: String,
    val description: SdpDescription,
) : SignalMessage {
    /**
     * Prints with the short name Sdp instead of SdpMessage.
     */
    override fun toString(): String = "Sdp(from=$from, to=$to, description=$description)"
}
