package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A dated item on the timeline — a moment, or a government ID.
 */
@Serializable
data class LifeMapEvent(
    val type: String = "moment", // "moment" | "gov_id"
    val id: String? = null,
    val kind: String = "",
    val title: String = "",
    val date: String = "",
    val age: Int? = null,
    val stage: String? = null,
    val href: String? = null,
    @SerialName("private") val isPrivate: Boolean = false,
    @SerialName("future") val isFuture: Boolean = false,
) {
    /**
     * Only the exact string "gov_id" counts; the default "moment" and any unrecognised type value
     * are treated as non-ID items.
     */
    val isGovId: Boolean get() = type == "gov_id"
}
