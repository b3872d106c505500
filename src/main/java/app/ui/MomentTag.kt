package app.ui

/** A tagged moment with optional competency, note and time in milliseconds. */
data class MomentTag(
    val tag: String,
    val competency: String?,
    val note: String?,
    val tMs: Long?,
)
