/*
 * Holds one certification attempt as decoded by kotlinx.serialization, mapping snake_case keys to
 * properties and deriving state flags from the status string.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys absent from the input take the defaults below, so an attempt without a status counts as
 * running.
 */
@Serializable
data class Attempt(
    val id: String,
    val status: String = "in_progress",
    val tier: String = "pro",
    val level: Int = 1,
    val skill: String = "",
    @SerialName("program_id") val programId: String? = null,
    val rules: CertRules = CertRules(),
    @SerialName("started_at") val startedAt: String? = null,
    @SerialName("deadline_at") val deadlineAt: String? = null,
    /** Server clock snapshot. */
    @SerialName("server_now") val serverNow: String? = null,
    @SerialName("remaining_sec") val remainingSec: Int = 0,
    @SerialName("max_marks") val maxMarks: Double = 0.0,
    val warnings: Int = 0,
    val answers: Map<String, SavedAnswer> = emptyMap(),
    val questions: List<AttemptQuestion> = emptyList(),
    @SerialName("duration_sec") val durationSec: Int = 3600,
    @SerialName("fee_credits") val feeCredits: Int = 0,
    val job: PaperJob? = null,
) {
    /**
     * The three flags test one string, so at most one is true; any other status leaves all false.
     */
    val running: Boolean get() = status == "in_progress"
    val preparing: Boolean get() = status == "preparing"
    val cancelled: Boolean get() = status == "cancelled"
}
