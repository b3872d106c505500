package app.ai.setup

/**
 * Outcome of applying the selected proposals of an intake: how many were
 * saved, how many were skipped, and the account completeness if reported.
 */
public data class Applied(
    val applied: Int,
    val skipped: Int,
    val completeness: Int?,
)
