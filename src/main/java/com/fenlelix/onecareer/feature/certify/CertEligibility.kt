/*
 * Holds the decoded answer to whether a certification attempt may start, along with attempt
 * counts, fees, discount and renewal state.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys, and absent keys take the defaults, so an empty object
 * decodes as not startable, with a limit of 3 and the prerequisite treated as met.
 */
@Serializable
data class CertEligibility(
    @SerialName("can_start") val canStart: Boolean = false,
    val reason: String? = null,
    @SerialName("open_attempt") val openAttempt: String? = null,
    @SerialName("retry_at") val retryAt: String? = null,
    @SerialName("attempts_30d") val attempts30d: Int = 0,
    @SerialName("max_per_30d") val maxPer30d: Int = 3,
    val certificate: CertCertificateRef? = null,
    @SerialName("renewal_window") val renewalWindow: Boolean = false,
    @SerialName("fee_credits") val feeCredits: Int = 0,
    @SerialName("discount_pct") val discountPct: Int = 0,
    @SerialName("has_prerequisite") val hasPrerequisite: Boolean = true,
    @SerialName("id_required") val idRequired: Boolean = false
)
