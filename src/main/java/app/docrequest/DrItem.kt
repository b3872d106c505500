package app.docrequest

/**
 * One item of a document request, with its files.
 *
 * @property docKinds accepted document kind keys.
 */
data class DrItem(
    val id: String,
    val kind: String,
    val label: String,
    val category: String,
    val folder: String,
    val required: Boolean,
    val note: String?,
    val status: String,
    val reviewNote: String?,
    val docKinds: ArrayList<String>,
    val files: ArrayList<DrFile>,
)
