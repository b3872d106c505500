package com.fenlelix.onecareer.feature.learn

import app.data.remote.AppContainer
import java.net.URLEncoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/** The loads behind [LearnRepository]'s caches. */

/** The caller's skills with their term's name and status. */
@Suppress("UNUSED_PARAMETER")
internal suspend fun loadSkills(c: AppContainer, repository: LearnRepository): JsonElement =
    c.practiceRepository.selectRows("user_skills", "select=term_id,level,term:taxonomy_terms(name,status)")

/** What the gap plan starts from (my_gap_inputs). */
internal suspend fun loadGapInputs(c: AppContainer): JsonElement = c.practiceRepository.callRpc("my_gap_inputs")

/** One term's lessons at one level, in order, with the term's name as the set's skill. */
internal suspend fun loadLessonSet(c: AppContainer, term: String, level: Int): JsonElement {
    val id = URLEncoder.encode(term, "UTF-8")
    val lessons = c.practiceRepository.selectRows(
        "skill_lessons", "select=id,ord,title,minutes,body&term_id=eq.$id&level=eq.$level&order=ord",
    )
    val name = (c.practiceRepository.selectRows("taxonomy_terms", "select=name&id=eq.$id&limit=1") as? JsonArray)
        ?.getOrNull(0)?.let { (it as JsonObject)["name"]?.jsonPrimitive?.content }
    return JsonObject(mapOf("skill" to JsonPrimitive(name), "level" to JsonPrimitive(level), "lessons" to lessons))
}

/** The first row of a select's answer, as the repository reads one lesson; null when it has none. */
internal fun JsonElement.firstOrNull(): JsonElement? = (this as? JsonArray)?.getOrNull(0)
