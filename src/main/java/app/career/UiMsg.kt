package app.career

/** [id] is the creation time in nanoseconds; it takes part in equality, so two messages with the same text still differ. */
data class UiMsg(val ok: Boolean, val text: String, val id: Long = System.nanoTime())
