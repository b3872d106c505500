/*
 * Holds fixed candidate-facing text: lists of monitored behaviours, decline reason codes with
 * label and description, and messages for status reason codes with a readable fallback for unknown
 * ones.
 */
package app.assess

import java.util.Locale

/** Plain-English copy. */
object ExamText {
    /**
     * Plain strings with no codes, returned in list order.
     */
    val monitoringItems = listOf(
        "Leaving the test app for more than 2 seconds, and for how long",
        "Using split screen, a floating window or another display",
        "Pasting into answers (only that it happened and the length — never the text)",
    )
    val desktopOnlyItems = listOf(
        "Copying from the test",
        "Your front camera being off, covered or very dark",
        "Your face not being visible, or more than one face",
        "Voices picked up by your microphone (sound levels only — no audio is stored)",
    )

    /**
     * Reason codes with their label and description.
     */
    val declineReasons: List<Triple<String, String, String>> = listOf(
        Triple("accommodation", "Accommodation", "Extra time, a screen reader or another adjustment. You don't have to share a diagnosis."),
        Triple("reschedule", "Reschedule", "You can't make the window (illness, exam clash, connectivity)."),
        Triple("late_join", "Late join", "The window closed before you could start."),
        Triple("grace", "Grace period", "A technical problem stopped you finishing in time."),
        Triple("retest", "Retest", "Something went wrong during your attempt."),
    )

    /** Friendly copy per reason code. Unknown codes fall back to the code with spaces and a capital first letter. */
    private val reasonMessages: Map<String, String> = mapOf(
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

    /**
     * A null code gives null. Known codes return their message; any other code has underscores
     * turned to spaces and only its first character uppercased, so "WAIT_list" gives "WAIT list".
     * The declineReasons codes are not in reasonMessages, so "late_join" comes back as "Late
     * join", and an empty code stays empty.
     */
    fun reasonLabel(code: String?): String? = code?.let { reasonMessages[it] ?: it.replace('_', ' ').replaceFirstChar(Char::uppercase) }
}
