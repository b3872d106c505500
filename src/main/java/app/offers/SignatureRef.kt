package app.offers

/**
 * Holds a signature's id together with its path.
 */
data class SignatureRef(
    val id: String,
    val path: String,
)
