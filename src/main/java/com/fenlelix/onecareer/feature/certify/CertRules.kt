/*
 * Holds certification exam rules decoded with kotlinx.serialization, mapping snake_case JSON keys
 * through SerialName. Every field defaults to null, so any missing key decodes cleanly as absent.
 * The derived getters below turn those nullable values, including nested proctoring and negative
 * settings, into plain defaults for callers.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Certification rules summary (nested fields are optional). */
@Serializable
data class CertRules(
    @SerialName("duration_min")      val durationMin: Int? = null,
    @SerialName("total_marks")       val totalMarks: Double? = null,
    @SerialName("pass_pct")          val passPct: Double? = null,
    val negative: CertNegative? = null,
    @SerialName("partial_credit")    val partialCredit: Boolean? = null,
    @SerialName("allow_skip")        val allowSkip: Boolean? = null,
    @SerialName("allow_revisit")     val allowRevisit: Boolean? = null,
    @SerialName("shuffle_questions") val shuffleQuestions: Boolean? = null,
    @SerialName("shuffle_options")   val shuffleOptions: Boolean? = null,
    @SerialName("show_difficulty")   val showDifficulty: Boolean? = null,
    val autosave: Boolean? = null,
    val proctoring: CertProctoring? = null,
    @SerialName("id_required")       val idRequired: Boolean? = null,
    val retake: CertRetake? = null,
    @SerialName("validity_months")   val validityMonths: Int? = null,
    @SerialName("fee_credits")       val feeCredits: Int? = null,
    val languages: List<String>? = null,
    val disclosure: String? = null,
    @SerialName("practical_required") val practicalRequired: Boolean? = null,
    @SerialName("allowed_resources") val allowedResources: List<String>? = null,
    val prohibited: List<String>? = null,
) {
    /**
     * Comparing with true gives false both when proctoring is null and when its camera flag is
     * unset.
     */
    val cameraRequired: Boolean get() = proctoring?.cameraRequired == true
    /**
     * Only null falls back to "full"; an empty string from JSON is returned unchanged.
     */
    val disclosureOrFull: String get() = disclosure ?: "full"
    val negativeEnabled: Boolean get() = negative?.enabled == true
    /**
     * Yields "standard" whether proctoring itself or its level is null.
     */
    val proctorLevel: String get() = proctoring?.level ?: "standard"
    /**
     * The match is exact and case-sensitive, so "Strict" or a missing level both give false.
     */
    val strict: Boolean get() = proctorLevel == "strict"
}
