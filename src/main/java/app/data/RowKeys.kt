package app.data

/** Column names used for a collection's rows. */
data class RowKeys(
    val id: String = "id",
    val title: String? = "title",
    val sort: String? = "created_at",
    val parent: String? = null,
    val updated: String? = "updated_at",
) {
    /** The form the support repository names the updated column in. */
    constructor(id: String, title: String?, sort: String?, updatedAt: String?) : this(id, title, sort, null, updatedAt)

    /** The form the profile repository names its one row's title column in (no sort column). */
    constructor(fullName: String, filter: String?) : this(title = fullName, sort = filter)
}
