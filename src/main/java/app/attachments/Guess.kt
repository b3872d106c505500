package app.attachments

/**
 * A plain value holder. Equality compares all six fields, including list contents.
 */
data class Guess(
    val kind: String,
    val title: String,
    val dates: List<String>,
    val amounts: List<String>,
    val names: List<String>,
    val employer: String?,
)
