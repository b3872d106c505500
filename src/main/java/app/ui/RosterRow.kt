package app.ui

/** One row of the roster list. */
data class RosterRow(
    val userId: String?,
    val name: String,
    val emailMasked: String?,
    val branch: String?,
    val year: Int?,
    val status: String,
    val placed: Boolean
)
