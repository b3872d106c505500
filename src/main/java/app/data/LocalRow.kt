package app.data

/** A full row cached locally: its [json] plus the sync metadata kept with it. */
data class LocalRow(
    val collection: String,
    val id: String,
    val parentId: String?,
    val sortKey: String?,
    val title: String?,
    val json: String,
    val serverUpdatedAt: String? = null,
    val localUpdatedAt: Long = System.currentTimeMillis(),
    val syncState: Int = 0,
    /** Whether the row is marked deleted. */
    val deleted: Boolean = false,
    /** Error from the last sync attempt for this row, if any. */
    val syncError: String? = null,
) {
    /** The row's JSON, as the applications repository reads it. */
    val body: String get() = json
}
