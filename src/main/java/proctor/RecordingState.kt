/*
 * Holds the recorder's status, pending upload count, offline flag and a reason with its message,
 * and turns them into a one-line label for display. The status chooses the label first; only the
 * recording and failed states also look at the offline flag and the pending count.
 */
package proctor

/** Derived recorder state: status, pending uploads, offline flag and the reason
 *  with its user-facing message. */
data class RecordingState(
    val status: RecordingStatus = RecordingStatus.IDLE,
    val pending: Int = 0,
    val offline: Boolean = false,
    val reason: String? = null,
    val message: String? = null,
) {
    fun statusLabel(hasKinds: Boolean, transcript: Boolean): String {
        val kinds = if (hasKinds) "camera & mic" else "mic"
        // With hasKinds and transcript both true the description is "camera & mic · transcript";
        // with both false it is just "mic".
        val desc = kinds + if (transcript) " · transcript" else ""
        // Statuses not matched below, including the default IDLE, fall to the empty label.
        return when (status) {
            RecordingStatus.STARTING -> "Starting the recording…"
            // Offline is checked before pending, so an offline recorder with 3 pending uploads
            // still shows the offline text; only an online recorder with pending above zero shows
            // the upload count.
            RecordingStatus.RECORDING ->
                when {
                    offline -> "Recording · offline — saving on device"
                    pending > 0 -> "Recording · uploading $pending"
                    else -> "Recording · $desc"
                }
            RecordingStatus.PAUSED -> "Recording paused — come back to the app"
            // A failed recorder that is online shows its pending count, for example "Uploading… 2
            // left".
            RecordingStatus.FAILED -> if (offline) "Offline — saving on device" else "Uploading… $pending left"
            RecordingStatus.UNAVAILABLE -> "Recording stopped"
            RecordingStatus.INACTIVE -> "Not recording"
            else -> ""
        }
    }

    companion object {
        /**
         * The keys submitted, unload and closed share the same finishing text.
         */
        val messages: Map<String, String> =
            mapOf(
                "storage_full" to
                    "Recording stopped: your organisation's storage is full — the session continues, a reviewer was notified.",
                "org_credits" to
                    "Recording could not start: the organisation has no credits left for recorded sessions. The session continues and will be reviewed by a person.",
                "recording_off" to "Recording is not switched on for this session.",
                "not_in_progress" to "Recording starts once the session is in progress.",
                "consent_required" to
                    "Recording needs your agreement to both camera and microphone.",
                "devices" to
                    "Your camera or microphone could not be used. The session continues and will be reviewed by a person.",
                "upload" to
                    "A recording part could not be uploaded after several tries. The session continues; a reviewer will see that the recording is incomplete.",
                "submitted" to "Recording finished.",
                "unload" to "Recording finished.",
                "closed" to "Recording finished.",
            )
    }
}
