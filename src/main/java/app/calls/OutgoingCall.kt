package app.calls

/** Outgoing call state. */
data class Outgoing(val id: String, val status: String = "ringing", val who: String)
