package applications.ui

import java.time.Instant

/** The round form's fields. */
data class RoundForm(
    val type: String,
    val title: String,
    val at: Instant?,
    val durationMin: Int,
    val mode: String,
    val place: String,
    val notes: String,
)
