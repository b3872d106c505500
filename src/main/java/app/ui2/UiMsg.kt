package app.ui2

/** A status message; [id] keeps otherwise equal messages distinct. */
data class UiMsg(val ok: Boolean, val text: String, val id: Long = System.nanoTime())
