/*
 * Models an interview session decoded from JSON with kotlinx.serialization, mapping snake_case
 * keys onto Kotlin properties and filling absent keys with defaults. Its competencies getter reads
 * the question plan on every access.
 */
package com.fenlelix.onecareer.feature.meet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so a payload holding just "id" decodes to a 30-minute "scheduled"
 * session with all policies "off". In competencies, plan entries with competency " Go ", "Go", ""
 * and null yield ["Go"]: values are trimmed, blanks and nulls dropped, duplicates removed in
 * first-seen order.
 */
@Serializable
data class MeetSession(
    val id: String,
    val title: String = "Interview",
    @SerialName("org_name") val orgName: String? = null,
    @SerialName("scheduled_at") val scheduledAt: String? = null,
    @SerialName("duration_min") val durationMin: Int = 30,
    val status: String = "scheduled",
    val phase: String? = null,
    @SerialName("recording_policy") val recordingPolicy: String = "off",
    @SerialName("transcript_policy") val transcriptPolicy: String = "off",
    @SerialName("integrity_mode") val integrityMode: String = "off",
    @SerialName("candidate_transparency") val candidateTransparency: Boolean = true,
    @SerialName("monitoring_level") val monitoringLevel: String? = null,
    val kind: String? = null,
    @SerialName("started_at") val startedAt: String? = null,
    @SerialName("ended_at") val endedAt: String? = null,
    @SerialName("hiring_application_id") val hiringApplicationId: String? = null,
    // Interview question plan.
    @SerialName("question_plan") val questionPlan: List<QuestionItem> = emptyList(),
) {
    /** Distinct trimmed, non-empty competency names from the question plan. */
    val competencies: List<String>
        get() = questionPlan
            .mapNotNull { it.competency?.trim()?.takeIf { c -> c.isNotEmpty() } }
            .distinct()
}
