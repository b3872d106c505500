/*
 * Holds one question of an attempt, decoded from JSON with kotlinx.serialization.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only id is required; every other property has a default, so JSON without those keys still
 * decodes, and the est_seconds key maps to estSeconds.
 */
@Serializable
data class AttemptQuestion(
    val id: String,
    val ord: Int = 0,
    val marks: Double = 0.0,
    val qtype: String = "single_choice",
    val difficulty: Int? = null,
    val topic: String? = null,
    val competency: String? = null,
    val stem: String = "",
    val content: QuestionContent = QuestionContent(),
    val parent: String? = null,
    @SerialName("est_seconds") val estSeconds: Int? = null,
    val languages: List<String>? = null,
    val rubric: JsonElement? = null,
    val explanation: String? = null,
) {
    /**
     * Recomputed from qtype on each read; having no backing field, it is not serialized.
     */
    val combined: Boolean get() = qtype == "combined"
}
