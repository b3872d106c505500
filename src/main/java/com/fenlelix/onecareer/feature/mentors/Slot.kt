package com.fenlelix.onecareer.feature.mentors

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A mentor's time slot. */
@Serializable
data class Slot(
    val id: String,
    @SerialName("starts_at") val startsAt: String,
    @SerialName("duration_min") val durationMin: Int = 30,
    val status: String? = null,
)
