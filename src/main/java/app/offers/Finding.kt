package app.offers

/**
 * As a data class, findings with equal fields compare equal.
 */
data class Finding(
    val id: String,
    val category: String,
    val title: String,
    val detail: String?,
    val quote: String?,
    val actionTitle: String?,
    val mandatory: Boolean,
    val status: String,
)

/** The offer repository's name for [Finding]. */
typealias OutcomeItem = Finding
