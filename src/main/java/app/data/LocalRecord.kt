package app.data

/** A cached row decoded to its model, with the sync state of its local changes. */
data class LocalRecord<out T>(
    val item: T,
    val id: String,
    val syncState: Int = 0,
    val syncError: String? = null,
) {
    /** The row, as the activity repository reads it. */
    val value: T get() = item

    /** The sync state, as the activity repository reads it: 0 once the row's writes reached the server. */
    val count: Int get() = syncState

    /** [item] by the name the skills screen and the application form's loader read it under. */
    val data: T get() = item

    /** The row's id, as the applications screen reads it. */
    val rowId: String get() = id
}
