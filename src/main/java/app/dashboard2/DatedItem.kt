package app.dashboard2

/**
 * Dates are kept as raw strings. Every field except id, title, group and done may be null.
 */
data class DatedItem(
    val id: String,
    val title: String,
    val group: String,
    val startsAt: String?,
    val onDate: String?,
    val href: String?,
    val detail: String?,
    val sourceType: String?,
    val sourceId: String?,
    val done: Boolean,
) {
    /** The group under the name the Today screen reads. */
    val section: String get() = group
    /** The detail under the name the Today screen reads. */
    val subtitle: String? get() = detail
}
