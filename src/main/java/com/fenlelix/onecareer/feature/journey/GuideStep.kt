/*
 * Describes one guide step decoded with kotlinx.serialization; defaults let missing keys decode,
 * and two properties map to snake_case keys.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null sourceType also makes canPlan true; only the exact string journey_item blocks planning.
 */
@Serializable
data class GuideStep(
    val key: String = "",
    val kind: String = "",
    val title: String = "",
    val why: String = "",
    val href: String = "",
    val module: String = "",
    val cta: String = "Open",
    val priority: Int = 100,
    @SerialName("source_type") val sourceType: String? = null,
    @SerialName("source_id") val sourceId: String? = null,
) {
    /** Steps that come from journey items can't be planned. */
    val canPlan: Boolean get() = sourceType != "journey_item"
}
