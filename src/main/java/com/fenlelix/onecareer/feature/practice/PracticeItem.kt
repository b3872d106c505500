/*
 * Serializable practice question record; only id is required, and every other field defaults to
 * empty text or null.
 */
package com.fenlelix.onecareer.feature.practice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input key follow_ups decodes into followUps.
 */
@Serializable
data class PracticeItem(
    val id: String,
    val question: String = "",
    val competency: String? = null,
    val skill: String? = null,
    val qtype: String? = null,
    val difficulty: Int? = null,
    @SerialName("follow_ups") val followUps: List<String>? = null,
    val kind: String? = null,
    val ef: Double? = null,
    val reps: Int? = null,
)
