package app.career

/** An application's id, status and employer. */
data class TransitionLite(
    val id: String,
    val status: String,
    val employer: String?,
)
