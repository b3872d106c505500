package app.shield

/**
 * Whether the member has lost the job or is at risk of losing it (a case's `mode`, as
 * shield_start takes it); written from its callers.
 */
enum class CalendarMode(val storedValue: String) {
    LOST_JOB("lost_job"),
    AT_RISK("at_risk"),
}

/** The quiet open-to-work settings under the name the view model's parser builds. */
typealias QuietOpenToWork = Quiet
