package app.ui

import app.feature.MenuEntry
import kotlinx.serialization.json.JsonObject

/**
 * Kind 0 formats a removal message from a JSON response; any other kind maps a menu entry to its
 * sort position.
 */
class RemovalQueueMapper(
    val kind: Int,
    val items: List<*>,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            // A count of 1 gives "1 recording queued…"; 0 or 2 use the plural "recordings".
            0 -> {
                // Falls back to the local queue size when the response carries no count.
                val count = jsonInt("count", p1 as JsonObject) ?: items.size
                "$count recording${if (count == 1) "" else "s"} queued for removal tonight."
            }
            else -> {
                val entry = p1 as MenuEntry
                val index = items.indexOf(entry.module)
                // Entries whose module is not in the list sort last.
                if (index < 0) 99 else index
            }
        }
    }
}
