package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is optional so a sparse payload decodes cleanly.
 */
@Serializable
data class GuideAi(
    val summary: String = "",
    val focus: String = "",
    val steps: List<GuideAiStep> = emptyList(),
    @SerialName("watch_out") val watchOut: List<String> = emptyList(),
    @SerialName("generated_at") val generatedAt: String? = null,
)
