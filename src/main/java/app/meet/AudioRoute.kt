package app.meet

/** An audio output route with a user-facing [label]. */
data class AudioRoute(
    val id: Int,
    val kind: AudioDevice,
    val label: String,
) {
    /**
     * An empty companion object lets extensions be declared on AudioRoute.Companion.
     */
    internal companion object
}
