package app.velvidor

import java.time.Instant

/** One entry in the reveal history. */
data class RevealLog(
    val field: String,
    val action: String,
    val at: Instant?,
    val org: String?,
    val viewer: String,
)
