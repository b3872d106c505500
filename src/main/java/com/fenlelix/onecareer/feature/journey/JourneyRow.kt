/*
 * Represents one journey row with its status, progress and next item, decoded from snake_case JSON
 * keys by kotlinx.serialization.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id must be present when decoding; absent keys take their defaults, so progress becomes
 * Progress() and next stays null.
 */
@Serializable
data class JourneyRow(
    val id: String,
    val name: String = "",
    @SerialName("goal_title") val goalTitle: String? = null,
    @SerialName("goal_kind") val goalKind: String? = null,
    @SerialName("is_primary") val isPrimary: Boolean = false,
    @SerialName("start_month") val startMonth: String? = null,
    val status: String? = null,
    val progress: Progress = Progress(),
    val next: NextItem? = null,
) {
    /** The goal title when it is not blank, otherwise the journey name. */
    val goal: String get() = goalTitle?.takeUnless { it.isBlank() } ?: name
}
