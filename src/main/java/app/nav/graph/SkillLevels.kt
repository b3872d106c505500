/*
 * Maps numeric skill levels to display labels and tells whether a skill row has a proven level.
 */
package app.nav.graph

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

object SkillLevels {
    val LEVELS = listOf("1" to "Beginner", "2" to "Intermediate", "3" to "Advanced", "4" to "Expert")

    /**
     * Matches on the level's string form, so 0, 5 or null all yield the dash.
     */
    fun levelLabel(level: Int?): String = LEVELS.firstOrNull { it.first == level?.toString() }?.second ?: "—"

    fun isProven(o: JsonObject): Boolean {
        val primitive = o["proven_level"] as? JsonPrimitive
        // Accepts a whole number or a numeric string; for example "2.7" becomes 2 via the double
        // path. Null, missing or non-numeric values count as 0, which means not proven.
        val provenLevel = primitive?.let { it.longOrNull ?: it.content.toDoubleOrNull()?.toLong() }?.toInt()
        return (provenLevel ?: 0) > 0
    }
}
