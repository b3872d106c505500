package app.docrequest

/** One item to add to a new document request. */
data class NewItem(
    val kind: String,
    val label: String? = null,
    val required: Boolean = true,
    val note: String? = null,
)
