/*
 * Comparator for sorting skill rows from JSON by their top flag.
 */
package app.nav.graph

import app.account.status.JsonFieldReader
import kotlinx.serialization.json.JsonObject

// Orders skills flagged "is_top" before the others.
class TopSkillComparator : Comparator<JsonObject> {
    /**
     * The arguments are swapped so that true sorts first. A missing or non-true is_top counts as
     * false.
     */
    override fun compare(a: JsonObject, b: JsonObject): Int =
        compareValues(JsonFieldReader.getBoolean("is_top", b) == true, JsonFieldReader.getBoolean("is_top", a) == true)
}
