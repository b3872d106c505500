package app.docrequest

/**
 * A link to a file, with its optional title and MIME type.
 */
data class FileLink(
    val url: String,
    val title: String?,
    val mime: String?,
)
