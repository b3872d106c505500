/*
 * Holds one resume record as decoded from JSON with snake_case keys, keeping theme and content as
 * raw JSON, and builds the structured resume and its template on demand from those raw fields.
 */
package com.fenlelix.onecareer.feature.resumes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import app.resume.editor.ResumeContent
import app.resume.editor.ResumeTemplate
import app.resume.editor.TemplateCatalog
import app.resume.editor.parse

/**
 * Only id is required; any other missing key decodes to null, or to "Untitled resume" for title.
 * The parsed and template getters have no backing fields, so they are recomputed on each read and
 * never serialized.
 */
@Serializable
data class ResumeRow(
    val id: String,
    @SerialName("owner_id") val ownerId: String? = null,
    val title: String = "Untitled resume",
    @SerialName("template_code") val templateCode: String? = null,
    val theme: JsonElement? = null,
    val content: JsonElement? = null,
    @SerialName("target_job_title") val targetJobTitle: String? = null,
    @SerialName("job_description") val jobDescription: String? = null,
    @SerialName("ats_score") val atsScore: Int? = null,
    @SerialName("is_primary") val isPrimary: Boolean? = null,
    val version: Int? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
) {
    /** Structured resume built from the raw [content] JSON. */
    val parsed: ResumeContent get() = ResumeContent.parse(content)

    /** Template looked up by [templateCode]. */
    val template: ResumeTemplate get() = TemplateCatalog.findTemplate(templateCode)
}
