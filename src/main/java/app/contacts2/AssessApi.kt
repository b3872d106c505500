package app.contacts2

/** One of the user's career references, as the contacts screen lists them. */
data class AssessApi(
    val id: String,
    val name: String,
    val relationship: String? = null,
    val title: String? = null,
    val company: String? = null,
    val consent: String? = null,
)
