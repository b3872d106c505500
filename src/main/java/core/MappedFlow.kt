package core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * A local collection's rows mapped to id → progress (0 to 1), as the learn repository reads its
 * lesson_progress rows. [kind] names the mapping; 2, the lesson progress, is the only one called.
 * Rows without an id are skipped and a missing progress counts as 0.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun MappedFlow(rows: Flow<List<JsonObject>>, kind: Int): Flow<Map<String, Float>> = rows.map { list ->
    list.mapNotNull { row ->
        val id = row["id"]?.jsonPrimitive?.content ?: return@mapNotNull null
        id to (row["progress"]?.jsonPrimitive?.floatOrNull ?: 0f)
    }.toMap()
}
