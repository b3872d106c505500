package app.ui

import java.time.Duration
import java.time.Instant

object InterviewLabels {
    /** Interview stage codes paired with their display labels. */
    val stages = listOf(
        "phone_screen" to "Phone screen",
        "technical" to "Technical",
        "coding" to "Coding",
        "system_design" to "System design",
        "case" to "Case",
        "panel" to "Panel",
        "hr" to "HR",
        "culture" to "Culture",
        "hiring_manager" to "Hiring manager",
        "bar_raiser" to "Bar-raiser",
        "assignment" to "Assignment",
        "other" to "Other",
    )
    /**
     * Ordered from most negative to most positive.
     */
    val outcomes = listOf("strong_no" to "Strong no", "no" to "No",
        "mixed" to "Mixed", "yes" to "Yes", "strong_yes" to "Strong yes")

    /**
     * Unknown codes fall back to the code itself with underscores as spaces, so "final_round"
     * gives "final round". A null code gives an empty label.
     */
    fun stageLabel(code: String?): String =
        stages.firstOrNull { it.first == code }?.second ?: (code ?: "").replace('_', ' ')

    /**
     * Unknown outcome codes are shown unchanged, without underscore replacement. A null code gives
     * an empty label.
     */
    fun outcomeLabel(code: String?): String =
        outcomes.firstOrNull { it.first == code }?.second ?: (code ?: "")

    // "Join" is offered from 15 minutes before the start until 3 hours after it.
    fun canJoin(startAt: Instant?, status: String?, hasLink: Boolean, now: Instant): Boolean =
        hasLink && startAt != null && status != "cancelled" && status != "completed" &&
            !now.isBefore(startAt.minus(Duration.ofMinutes(15))) &&
            now.isBefore(startAt.plus(Duration.ofHours(3)))

    // Not cancelled and starting no earlier than 3 hours before now.
    fun isRecent(startAt: Instant?, status: String?, now: Instant): Boolean =
        startAt != null && status != "cancelled" && !startAt.isBefore(now.minus(Duration.ofHours(3)))
}
