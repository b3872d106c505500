/*
 * Serializable trio of strings; any field absent from decoded input takes its default.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.Serializable

@Serializable
data class JourneyWindow(
    val from: String = "",
    val to: String = "",
    val today: String = "",
)
