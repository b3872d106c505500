/*
 * Immutable value holding a mode's key, label, hint and starter strings.
 */
package app.coach

data class CoachMode(
    val key: String,
    val label: String,
    val hint: String,
    val starters: List<String>,
)
