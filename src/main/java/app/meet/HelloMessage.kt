package app.meet

/** Signal that announces the sender; it has no recipient. */
data class HelloMessage(override val from: String) : SignalMessage {
    /**
     * A getter, not a constructor property, so it is left out of equals and copy.
     */
    override val to: String? get() = null

    override fun toString(): String = "Hello(from=$from)"
}
