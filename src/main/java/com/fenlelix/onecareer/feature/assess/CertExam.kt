/*
 * Holds one assessment attempt decoded from JSON, with snake_case keys mapped to fields and
 * defaults filling absent keys. The derived flags read only status, mode and feeCredits.
 */
package com.fenlelix.onecareer.feature.assess

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonElement

/**
 * Answers stay raw JsonElement values, so their shape is left to the code that reads them.
 */
@Serializable
data class CertExam(
    val id: String,
    val status: String = "in_progress",
    val level: Int = 1,
    val total: Int = 0,
    @SerialName("pass_mark") val passMark: Int = 70,
    @SerialName("duration_sec") val durationSec: Int = 0,
    @SerialName("remaining_sec") val remainingSec: Int = 0,
    val answers: List<JsonElement> = emptyList(),
    @SerialName("focus_losses") val focusLosses: Int = 0,
    val score: Double? = null,
    val pct: Int? = null,
    val passed: Boolean? = null,
    @SerialName("withheld_reason") val withheldReason: String? = null,
    val certificate: String? = null,
    val skill: ExamSkill = ExamSkill(),
    val questions: List<ExamQuestion> = emptyList(),
    // `exam` | `practice` | `renewal` | `mock`; null is treated as a real exam.
    val mode: String? = null,
    // Credits charged to start; null counts as none.
    @SerialName("fee_credits") val feeCredits: Int? = null,
) {
    /**
     * Any status other than exactly "in_progress" counts as not running.
     */
    val running get() = status == "in_progress"
    /**
     * A null or unlisted mode falls to "exam"; for example, "trial" gives "exam".
     */
    val modeLabel get() = when (mode) { "practice" -> "practice"; "renewal" -> "renewal exam"; "mock" -> "mock exam"; else -> "exam" }
    /**
     * Renewal and null modes are not training.
     */
    val training get() = mode == "practice" || mode == "mock"
    // True for a running real exam that cost credits.
    val needsIdCheck get() = running && (mode ?: "exam") == "exam" && (feeCredits ?: 0) > 0
    /**
     * Narrower than training, since mock attempts are excluded.
     */
    val practice get() = mode == "practice"
}
