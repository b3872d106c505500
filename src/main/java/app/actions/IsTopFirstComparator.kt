package app.actions

import app.me.JsonFields.bool
import kotlinx.serialization.json.JsonObject

/**
 * Comparator that orders skills with `is_top == true` ahead of others.
 */
class IsTopFirstComparator : Comparator<JsonObject> {
    override fun compare(a: JsonObject, b: JsonObject): Int {
        // b is compared against a so that true sorts first. A null or missing flag counts as
        // false.
        return (if (b.bool("is_top") == true) 1 else 0)
            .compareTo(if (a.bool("is_top") == true) 1 else 0)
    }
}
