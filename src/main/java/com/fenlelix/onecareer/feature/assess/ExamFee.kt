/*
 * Holds an exam fee decoded from JSON. Every field has a default, so absent keys give zero credits
 * and no discounts.
 */
package com.fenlelix.onecareer.feature.assess

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExamFee(
    val credits: Int = 0,
    @SerialName("full_price") val fullPrice: Int? = null,
    val discounts: List<FeeDiscount> = emptyList(),
    @SerialName("approx_usd_cents") val usdCents: Int? = null,
)
