/*
 * Groups the color, emoji and label that together style one kind.
 */
package app.journey.ui2

data class KindStyle(val color: Long, val emoji: String, val label: String)
