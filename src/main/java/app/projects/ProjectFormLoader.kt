/*
 * Copies a loaded project's JSON into the Compose state holders behind the project form, once.
 * load reads projectState and writes the form only while prefilled is false and the record's value
 * is present. It sets prefilled last, so later calls leave the user's edits alone.
 */
package app.projects

import androidx.compose.runtime.MutableState
import app.data.LocalRecord
import app.account.status.JsonFieldReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

internal class ProjectFormLoader(
    private val projectState: MutableState<LocalRecord?>,
    private val prefilled: MutableState<Boolean>,
    private val formFields: MutableState<Map<String, String?>>,
    private val isOngoing: MutableState<Boolean?>,
    private val color: MutableState<String>,
    private val isPublic: MutableState<Boolean>,
    private val featured: MutableState<Boolean>,
    private val skills: MutableState<String>,
) {
    // Fills the form once from the loaded project.
    fun load(scope: CoroutineScope) {
        val project = projectState.value
        val data = project?.value as JsonObject?
        if (!prefilled.value && data != null) {
            // Text fields treat an empty string or the literal text null as absent. Highlights are
            // joined one per line, so the list A, B becomes A, a newline, then B.
            formFields.value = listOf("title", "tagline", "description", "role", "start_date", "end_date", "url", "repo_url")
                .associateWith { (data[it] as? JsonPrimitive)?.contentOrNull?.takeIf(String::isNotEmpty)?.takeIf { value -> value != "null" } } +
                ("highlights" to JsonFieldReader.getStringList("highlights", data).joinToString("\n"))
            isOngoing.value = JsonFieldReader.getBoolean("is_ongoing", data) == true
            color.value = JsonFieldReader.getString("color", data) ?: "violet"
            // Defaults differ here: is_ongoing and featured are true only when explicitly true,
            // while is_public is true unless explicitly false. A missing colour becomes violet.
            isPublic.value = JsonFieldReader.getBoolean("is_public", data) != false
            featured.value = JsonFieldReader.getBoolean("featured", data) == true
            skills.value = JsonFieldReader.getStringList("skills", data).joinToString(", ")
            prefilled.value = true
        }
    }
}
