/*
 * Serializable progress counts plus a percentage; every field defaults to zero, so fields absent
 * from the input decode as zero.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Progress(
    val pct: Double = 0.0,
    val done: Int = 0,
    val total: Int = 0,
    val overdue: Int = 0,
    val blocked: Int = 0,
    @SerialName("required_done") val requiredDone: Int = 0,
    @SerialName("required_total") val requiredTotal: Int = 0,
)
