/*
 * Loads the signed-in user's skill rows together with their joined taxonomy term. Each row is then
 * flattened so the term's fields sit at top level alongside the row's own columns.
 */
package app.actions

import app.me.JsonFields.obj
import app.me.JsonFields.str
import app.net.MissingTokenException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

suspend fun UserSkillsFetch(repository: SkillRepository): JsonArray {
    val client = repository.c
    // Without a user id this throws before any request is made.
    val uid = client.session.userId() ?: throw MissingTokenException()
    val select = "select=term_id,level,years,is_top,wants_challenges,pulse,proven_level,challenges_done,updated_at,term:taxonomy_terms(name,category,status,slug)" + "&user_id=eq." + uid
    // Anything but an array counts as no rows; non-object entries are skipped
    val rows = (client.profile.select("user_skills", select) as? JsonArray ?: emptyList<JsonElement>())
        .filterIsInstance<JsonObject>()
    // Rows without a `term_id` are dropped.
    val user = rows.mapNotNull { row ->
        val tid = row.str("term_id") ?: return@mapNotNull null
        val t = row.obj("term")
        // The `term` object is removed and its fields merged in. Added keys replace same-named
        // ones. For example, `{term_id:"t1", level:2, term:{name:"Kotlin"}}` becomes
        // `{term_id:"t1", level:2, id:"t1", name:"Kotlin", category:null, term_status:null}`.
        JsonObject(row.minus("term") + mapOf(
            "id" to JsonPrimitive(tid),
            "name" to JsonPrimitive(t?.str("name") ?: "Skill"),
            "category" to (t?.str("category")?.let { JsonPrimitive(it) } ?: JsonNull),
            "term_status" to (t?.str("status")?.let { JsonPrimitive(it) } ?: JsonNull),
        ))
    }
    return JsonArray(user)
}
