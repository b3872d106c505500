/*
 * Models an exam submission's outcome as decoded by kotlinx.serialization.
 */
package com.fenlelix.onecareer.feature.assess

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys fall back to the defaults below; withheld_reason and xp_gained are the snake_case
 * JSON keys.
 */
@Serializable
data class ExamSubmitResult(
    val pct: Int = 0,
    val passed: Boolean = false,
    val certificate: String? = null,
    @SerialName("withheld_reason") val withheldReason: String? = null,
    @SerialName("xp_gained") val xpGained: Int = 0,
)
