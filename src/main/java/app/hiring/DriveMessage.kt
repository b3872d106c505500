package app.hiring

/** One message in a drive's thread. */
data class DriveMessage(
    val id: String,
    val body: String,
    val at: String?,
    val author: String?,
    val side: String?,
)
