/*
 * Models one exam attempt row decoded with kotlinx.serialization. Every field except id has a
 * default, so missing keys still decode, and an absent status reads as in progress for the label.
 */
package com.fenlelix.onecareer.feature.assess

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExamAttemptRow(
    val id: String,
    @SerialName("term_id") val termId: String? = null,
    val level: Int = 1,
    val status: String = "in_progress",
    val pct: Int? = null,
    val passed: Boolean? = null,
    @SerialName("created_at") val createdAt: String? = null,
    val mode: String? = null,
    @SerialName("fee_credits") val feeCredits: Int? = null,
    val term: ExamSkill? = null,
) {
    /** Display label: in-progress trumps everything; practice/mock shown as %. */
    val resultLabel: String get() = when {
        status == "in_progress" -> "In progress"
        // A null pct shows as 0%, and passed is not checked for these modes.
        mode == "practice" || mode == "mock" -> "${pct ?: 0}%"
        passed == true -> "Passed"
        else -> "Not passed"
    }
}
