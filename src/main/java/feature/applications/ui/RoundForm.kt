/*
 * Holds a round's form fields; the time at may still be unset.
 */
package feature.applications.ui

import java.time.Instant

data class RoundForm(
    val type: String,
    val title: String,
    val at: Instant?,
    val durationMin: Int,
    val mode: String,
    val place: String,
    val notes: String,
)
