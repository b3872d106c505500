package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ─── Blueprint ────────────────────────────────────────────────────────────────
@Serializable
data class Blueprint(
    val slots: List<BlueprintSlot>? = null,
    val questions: Int? = null,
    @SerialName("total_marks") val totalMarks: Double? = null,
)
