package app.docrequest

/** One of the user's own documents. */
data class MyDoc(
    val id: String,
    val title: String,
    val kind: String?,
    val mime: String?,
    val size: Long,
    val createdAt: String?,
    val issuedOn: String?,
)
