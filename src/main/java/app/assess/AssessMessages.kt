/*
 * Holds fixed user-facing copy for the assessment screens: a table from server error codes to
 * display text, two lists of what monitoring records, and the reasons a candidate can pick when
 * making a request. messageFor is the only logic here; it looks a code up in the table and builds
 * readable fallback text for any code the table lacks.
 */
package app.assess

/** Shared copy: messages for server error codes, the start screen's notice lists
 *  and the request reasons. */
internal object AssessMessages {
    /**
     * Keys must match server codes exactly, because the lookup is case-sensitive: "Time_up" misses
     * this table and falls through to the generated text.
     */
    private val messagesByCode = mapOf(
        "not_enabled" to "The recruiter hasn't opened this assessment yet. You'll get a notification when it opens.",
        "not_ready" to "Invitations are still being sent to everyone. It opens once that's done.",
        "not_open_yet" to "This assessment hasn't opened yet. Check the start time below.",
        "window_closed" to "The window for this assessment has closed. You can ask the recruiter for a late attempt.",
        "closed" to "This assessment is closed.",
        "cancelled" to "The organisation cancelled this assessment.",
        "consent_required" to "Please accept the monitoring notice to start.",
        "rules_required" to "Please confirm you've read the rules.",
        "no_questions" to "This assessment has no questions yet. Please contact the recruiter.",
        "not_started" to "This test hasn't been started yet.",
        "time_up" to "Time is up. Your saved answers were submitted.",
        "monitoring_off" to "Monitoring is off for this test.",
    )

    /** Notice lists of what monitoring records. */
    val browsingCaptured = listOf(
        "Leaving the test app for more than 2 seconds, and for how long",
        "Using split screen, a floating window or another display",
        "Pasting into answers (only that it happened and the length — never the text)",
    )
    /**
     * These are plain sentences with no keys, so editing one changes what candidates are told
     * monitoring records.
     */
    val environmentCaptured = listOf(
        "Copying from the test",
        "Your front camera being off, covered or very dark",
        "Your face not being visible, or more than one face",
        "Voices picked up by your microphone (sound levels only — no audio is stored)",
    )

    /** Request reasons as (key, title, description). */
    val requestReasons = listOf(
        Triple("accommodation", "Accommodation", "Extra time, a screen reader or another adjustment. You don't have to share a diagnosis."),
        Triple("reschedule", "Reschedule", "You can't make the window (illness, exam clash, connectivity)."),
        Triple("late_join", "Late join", "The window closed before you could start."),
        Triple("grace", "Grace period", "A technical problem stopped you finishing in time."),
        Triple("retest", "Retest", "Something went wrong during your attempt."),
    )

    /** Display copy for a server error code; an unknown code is shown with
     *  underscores as spaces and its first letter capitalised. */
    fun messageFor(raw: String?): String? {
        // A null code returns null, so a missing error yields no message at all.
        if (raw == null) return null
        // A known code returns its table text as is, and the fallback below is skipped.
        messagesByCode[raw]?.let { return it }
        // For example, "seat_limit_reached" becomes "seat limit reached" and then "Seat limit
        // reached"; only the first character is capitalised.
        val pretty = raw.replace('_', ' ')
        return pretty.replaceFirstChar { it.uppercase() }
    }
}
