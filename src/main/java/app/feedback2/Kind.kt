package app.feedback2

/**
 * A feedback category. [key] is written to the feedback row's `kind` column.
 */
data class Kind(val key: String, val emoji: String, val label: String)
