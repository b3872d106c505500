/*
 * Holds one busy time span as start and end strings plus a who label.
 */
package app.ui

data class BusyBlock(
    val start: String,
    val end: String,
    val who: String,
)
