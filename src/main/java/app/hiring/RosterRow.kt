package app.hiring

/** One student as it appears on the roster. */
data class RosterRow(
    val userId: String?,
    val name: String,
    val emailMasked: String?,
    val branch: String?,
    val year: Int?,
    val status: String,
    val placed: Boolean,
)
