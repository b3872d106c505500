package app.dashboard2

/**
 * Egyetlen állásillesztés.
 */
data class JobMatch(
    val openingId: String,
    val title: String,
    val org: String?,
    val location: String?,
    val tier: String?,
    val score: Int?,
    val closesOn: String?,
) {
    /** How well the opening fits: my_job_matches' tier ("strong" for the best), blank when not given. */
    val fit: String get() = tier ?: ""
}
