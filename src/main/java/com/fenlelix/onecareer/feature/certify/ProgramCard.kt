/*
 * Describes one certification program for kotlinx.serialization, where defaults fill absent fields
 * and SerialName maps the snake_case keys term_id and my_attempts.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id has no default, so input lacking it fails to decode.
 */
@Serializable
data class ProgramCard(
    val id: String,
    @SerialName("term_id") val termId: String = "",
    val skill: String = "",
    val tier: String = "pro",
    val level: Int = 1,
    val version: Int = 1,
    val title: String = "",
    val summary: String? = null,
    val status: String = "published",
    val rules: CertRules = CertRules(),
    val blueprint: Blueprint? = null,
    val prerequisites: Prerequisites? = null,
    val eligibility: CertEligibility? = null,
    val stats: ProgramStats? = null,
    @SerialName("my_attempts") val myAttempts: List<AttemptSummary> = emptyList(),
)
