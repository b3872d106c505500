/*
 * Holds one match reason as a kind string paired with its text.
 */
package app.ui

data class MatchReason(
    val kind: String,
    val text: String,
)
