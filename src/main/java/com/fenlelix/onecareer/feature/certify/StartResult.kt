/*
 * Serializable start response; attempt_id maps to attemptId.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode as false or null.
 */
@Serializable
data class StartResult(
    val ok: Boolean = false,
    @SerialName("attempt_id") val attemptId: String? = null,
    val resumed: Boolean = false,
    val error: String? = null,
    val eligibility: CertEligibility? = null,
)
