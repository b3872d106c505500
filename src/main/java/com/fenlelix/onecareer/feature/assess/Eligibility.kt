/*
 * Describes whether an assessment can be started or trained for, plus its open attempt,
 * certificate, retry and expiry state, decoded with kotlinx.serialization, where @SerialName maps
 * snake_case keys onto the camelCase properties.
 */
package com.fenlelix.onecareer.feature.assess

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object that omits a key still decodes: missing flags
 * read false, attempts30d reads 0 and the rest read null, and retryAt and expiresAt stay unparsed
 * strings.
 */
@Serializable
data class Eligibility(
    @SerialName("can_start") val canStart: Boolean = false,
    @SerialName("can_train") val canTrain: Boolean = false,
    @SerialName("open_attempt") val openAttempt: String? = null,
    @SerialName("open_mode") val openMode: String? = null,
    val certificate: String? = null,
    @SerialName("retry_at") val retryAt: String? = null,
    @SerialName("attempts_30d") val attempts30d: Int = 0,
    val size: Int? = null,
    @SerialName("pass_mark") val passMark: Int? = null,
    val fee: ExamFee? = null,
    val mode: String? = null,
    @SerialName("expires_at") val expiresAt: String? = null,
    val expired: Boolean = false,
    @SerialName("renewal_due") val renewalDue: Boolean = false,
    val training: Training? = null,
)
