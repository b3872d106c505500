package app.calendar

/** A calendar group with its label and dot colour. */
data class CalGroup(
    val key: String, val label: String, val dot: Long, val staffOnly: Boolean,
)
