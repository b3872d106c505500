/*
 * Decodes one entry of GuideAi steps, with a default for every absent key.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "when" fills whenLabel, which falls back to "now".
 */
@Serializable
data class GuideAiStep(
    val key: String = "",
    @SerialName("when") val whenLabel: String = "now",
    val why: String = "",
)
