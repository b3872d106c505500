package app.data

/** A locally cached value with its id and sync metadata. */
data class Local(
    val value: Any?,
    val id: String,
    val syncState: Int,
    val syncError: String?,
)
