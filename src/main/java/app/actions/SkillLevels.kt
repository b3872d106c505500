package app.actions

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

/** Skill proof levels keyed by the strings "1".."4". */
internal object SkillLevels {
    val levels: List<Pair<String, String>> = listOf(
        "1" to "Beginner",
        "2" to "Intermediate",
        "3" to "Advanced",
        "4" to "Expert",
    )

    /**
     * Any level outside 1..4, or null, gets the "—" label.
     */
    fun levelLabel(level: Int?): String =
        levels.firstOrNull { it.first == level?.toString() }?.second ?: "—"

    fun isProven(o: JsonObject): Boolean {
        // Numeric primitive, or a decimal string truncated to a whole level.
        val level = (o["proven_level"] as? JsonPrimitive)
            ?.let { it.longOrNull ?: it.content.toDoubleOrNull()?.toLong() }
            ?.toInt()
        // A missing or non-numeric level counts as unproven, and so do zero and negatives; "2.7"
        // becomes 2.
        return (level ?: 0) > 0
    }
}
