/*
 * Copies a loaded project JSON object into the edit form's separate state holders, once only. load
 * reads the ActivityResult's data and returns early if the form is already loaded or there is no
 * data. It then writes the text fields, flags, colour and skills, and sets the loaded flag last,
 * so later calls leave user edits alone.
 */
package app.project

import androidx.compose.runtime.MutableState
import app.me.JsonFields
import continuation.ActivityResult
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class ProjectFormLoader(
    private val stateFlow: MutableState<ActivityResult?>,
    private val loadedFlow: MutableState<Boolean>,
    private val valuesFlow: MutableState<Map<String, String?>>,
    private val ongoingFlow: MutableState<Boolean>,
    private val colorFlow: MutableState<String>,
    private val publicFlow: MutableState<Boolean>,
    private val featuredFlow: MutableState<Boolean>,
    private val skillsFlow: MutableState<String>,
) {
    // Fills the form once from the loaded project JSON.
    fun load() {
        val value = stateFlow.value
        // A null result or null data just ends the load, but data of another non-null type throws
        // on this cast.
        val obj = value?.data as JsonObject?
        if (loadedFlow.value || obj == null) return
        // Missing, JSON-null, non-primitive, empty or literal "null" values become null, so
        // {"url":""} leaves url null; highlights are joined with one entry per line.
        valuesFlow.value = listOf(
            "title", "tagline", "description", "role",
            "start_date", "end_date", "url", "repo_url"
        ).associateWith { k ->
            (obj[k] as? JsonPrimitive)
                ?.takeIf { it !is JsonNull }
                ?.content
                ?.takeIf { it.isNotEmpty() && it != "null" }
        } +
                ("highlights" to JsonFields.getStringList("highlights", obj).joinToString("\n"))
        ongoingFlow.value = JsonFields.getBoolean("is_ongoing", obj) == true
        colorFlow.value = JsonFields.getStringOrNull("color", obj) ?: "violet"
        // != false counts a null result as public, while == true counts null as not ongoing and
        // not featured.
        publicFlow.value = JsonFields.getBoolean("is_public", obj) != false
        featuredFlow.value = JsonFields.getBoolean("featured", obj) == true
        skillsFlow.value = JsonFields.getStringList("skills", obj).joinToString(", ")
        loadedFlow.value = true
    }
}
