package app.util

/** Read-only lists as Java data tables build them (app/shield/ChecklistData). */
object ListFactory {
    @JvmStatic fun <T> ofArray(items: Array<T>): List<T> = items.toList()
    @JvmStatic fun <T> ofSingle(item: T): List<T> = listOf(item)
}
