/*
 * Serializable list of LifeItem entries with an optional year, read from the key first_year.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LifeData(
    val items: List<LifeItem> = emptyList(),
    @SerialName("first_year") val firstYear: Int? = null,
)
