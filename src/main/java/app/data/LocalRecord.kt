package app.data

/** A cached row decoded to its model, with the sync state of its local changes. */
data class LocalRecord<out T>(
    val item: T,
    val id: String,
    val syncState: Int = 0,
    val syncError: String? = null,
) {
    /** [item] by the name the skills screen reads it under. */
    val data: T get() = item
}
