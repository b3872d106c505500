package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Aggregate attempt stats for a program. Both fields are optional when
// decoding; pass_rate may be absent or null.
@Serializable
data class ProgramStats(
    val attempts: Int = 0,
    @SerialName("pass_rate") val passRate: Double? = null,
)
