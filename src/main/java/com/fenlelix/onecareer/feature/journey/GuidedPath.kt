/*
 * Serializable aggregate of context, steps, done entries, a signature and optional ai data, all
 * defaulted for decoding.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only aiCurrent is renamed, appearing as ai_current in serialized form.
 */
@Serializable
data class GuidedPath(
    val context: GuideContext = GuideContext(),
    val steps: List<GuideStep> = emptyList(),
    val done: List<GuideDone> = emptyList(),
    val signature: String = "",
    val ai: GuideAi? = null,
    @SerialName("ai_current") val aiCurrent: Boolean = false,
)
