/*
 * Holds a serializable skill tally, where missing fields decode as zero or an empty list.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.Serializable

@Serializable
data class GuideSkills(
    val count: Int = 0,
    val proven: Int = 0,
    val top: List<String> = emptyList(),
)
