/*
 * Models one certification attempt's result as decoded from JSON, with snake_case keys mapped onto
 * Kotlin names through SerialName. Every field except id has a default, so a payload that omits a
 * key still decodes: scores, counts, timestamps and the competency and item lists fall back to
 * null, and appeals falls back to an empty list. The derived isFinal flag reads only status.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ---------- Result screen ----------

@Serializable
data class CertResult(
    val id: String,
    val status: String = "submitted",
    val tier: String = "pro",
    val level: Int = 1,
    val skill: String = "",
    @SerialName("program_id") val programId: String? = null,
    @SerialName("started_at") val startedAt: String? = null,
    @SerialName("submitted_at") val submittedAt: String? = null,
    @SerialName("graded_at") val gradedAt: String? = null,
    @SerialName("finalized_at") val finalizedAt: String? = null,
    @SerialName("submit_reason") val submitReason: String? = null,
    @SerialName("max_marks") val maxMarks: Double = 0.0,
    @SerialName("positive_marks") val positiveMarks: Double? = null,
    @SerialName("negative_marks") val negativeMarks: Double? = null,
    @SerialName("net_marks") val netMarks: Double? = null,
    @SerialName("net_pct") val netPct: Double? = null,
    val passed: Boolean? = null,
    @SerialName("pass_pct") val passPct: Double = 0.0,
    // Negative marking settings, if any.
    val negative: CertNegative? = null,
    val answered: Int? = null,
    val correct: Int? = null,
    val incorrect: Int? = null,
    val partial: Int? = null,
    val unanswered: Int? = null,
    @SerialName("pending_items") val pendingItems: Int = 0,
    val competencies: List<CompetencyScore>? = null,
    val integrity: CertIntegrity = CertIntegrity(),
    val certificate: CertCertificateRef? = null,
    val disclosure: String = "full",
    @SerialName("decision_note") val decisionNote: String? = null,
    @SerialName("retry_at") val retryAt: String? = null,
    @SerialName("can_retake") val canRetake: Boolean = false,
    // Per-item review; optional.
    val items: List<ResultItem>? = null,
    // Reconsideration rounds; empty when the block is absent.
    val appeals: List<CertAppeal> = emptyList(),
) {
    // True only for the exact, case-sensitive strings passed, failed and invalidated, so the
    // default submitted gives false. It is a getter with no backing field, so it is recomputed on
    // each access and is not part of the serialized form.
    val isFinal: Boolean get() = status == "passed" || status == "failed" ||
        status == "invalidated"
}
