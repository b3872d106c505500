package app.meet

/** Delivers an ICE candidate to [to]. */
data class IceCandidateMessage(
    override val from: String,
    override val to: String,
    val candidate: IceCandidate?,
) : SignalMessage {
    /**
     * The candidate may be null, which prints as candidate=null.
     */
    override fun toString(): String = "Ice(from=$from, to=$to, candidate=$candidate)"
}
