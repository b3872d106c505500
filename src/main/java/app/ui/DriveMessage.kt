package app.ui

/** One message on a drive thread. */
data class DriveMessage(
    val id: String,
    val body: String,
    val at: String?,
    val author: String?,
    val side: String?,
)
