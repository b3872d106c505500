package app.events

/**
 * Dates are kept as strings, and null marks an absent value.
 */
data class Reg(
    val eventId: String,
    val status: String,
    val registeredAt: String?,
    val title: String,
    val startsAt: String?,
    val endsAt: String?,
    val mode: String?,
    val venue: String?,
    val syncState: Int,
)
