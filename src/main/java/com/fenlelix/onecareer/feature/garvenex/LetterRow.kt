/*
 * Decodes a stored letter record with snake_case JSON keys into a Kotlin data class through
 * kotlinx.serialization, and adds two computed views: a display title and a parsed letter body.
 * Both views are getters without backing fields, so they are recomputed on every access.
 */
package com.fenlelix.onecareer.feature.garvenex

import app.assess.ui.TitleFormatter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import letters.LetterBody
import letters.parseLetter

/**
 * Only id is required: every other field defaults to null, so a row missing those keys still
 * decodes. company_name and job_title map to company and role, which displayTitle uses when title
 * is null or whitespace-only, such as "  ". theme and body stay raw JsonElement values.
 */
@Serializable
data class LetterRow(
    val id: String,
    @SerialName("owner_id") val ownerId: String? = null,
    @SerialName("resume_id") val resumeId: String? = null,
    @SerialName("application_id") val applicationId: String? = null,
    val title: String? = null,
    @SerialName("company_name") val company: String? = null,
    @SerialName("job_title") val role: String? = null,
    @SerialName("hiring_manager") val manager: String? = null,
    val motivation: String? = null,
    @SerialName("job_description") val jobDescription: String? = null,
    val tone: String? = null,
    val length: String? = null,
    val language: String? = null,
    @SerialName("template_code") val templateCode: String? = null,
    val theme: JsonElement? = null,
    val body: JsonElement? = null,
    val content: String? = null,
    val status: String? = null,
    val method: String? = null,
    @SerialName("letter_date") val letterDate: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
) {
    /** Stored title unless blank, else derived from role and company. */
    val displayTitle: String
        get() = title?.takeIf { it.isNotBlank() } ?: TitleFormatter.format(role, company)

    /** Letter built from the JSON body and the plain content. */
    val letter: LetterBody
        get() = LetterBody.parseLetter(body, content)
}
