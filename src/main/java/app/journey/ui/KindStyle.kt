/*
 * Display style of a kind: emoji, color value and label.
 */
package app.journey.ui

data class KindStyle(
    val emoji: String,
    val color: Long,
    val label: String,
)
