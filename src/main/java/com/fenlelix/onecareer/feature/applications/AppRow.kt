package com.fenlelix.onecareer.feature.applications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// A tracked job application. Fields left at their defaults are not written.
@Serializable
data class AppRow(
    val id: String,
    val company: String = "",
    val role: String = "",
    val location: String? = null,
    @SerialName("job_url") val jobUrl: String? = null,
    val status: String = "saved",
    @SerialName("applied_on") val appliedOn: String? = null,
    @SerialName("resume_id") val resumeId: String? = null,
    val notes: String? = null,
    @SerialName("job_description") val jobDescription: String? = null,
    val source: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("benchmark_offer_id") val benchmarkOfferId: String? = null,
    // Number of follow-ups sent for this application.
    @SerialName("followups_sent") val followupsSent: Int = 0,
    // When the last follow-up was sent.
    @SerialName("last_followup_at") val lastFollowupAt: String? = null,
) {
    /**
     * Entries use the serialized column names, such as job_url, not property names. Every omitted
     * field has a default, so a row decoded from this selection holds null for notes and 0 for
     * followupsSent rather than stored values.
     */
    companion object {
        // Columns selected for list views; notes, job description and follow-up fields are left out.
        const val LIST_COLS =
            "id,company,role,location,job_url,status,applied_on,resume_id," +
            "updated_at,source,benchmark_offer_id"
    }
}
