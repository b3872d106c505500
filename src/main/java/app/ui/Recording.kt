package app.ui

/** One recording's metadata. */
data class Recording(
    val id: String,
    val sessionId: String?,
    val title: String,
    val size: Long,
    val createdAt: String?,
    val expiresAt: String?,
    val status: String?,
    val by: String?,
)
