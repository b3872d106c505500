/*
 * Holds one life-map stage decoded with kotlinx.serialization; every field has a default, so
 * absent keys still decode, and getters derive display labels.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LifeMapStage(
    val key: String = "",
    val title: String = "",
    val blurb: String = "",
    @SerialName("age_from") val ageFrom: Int = 0,
    @SerialName("age_to") val ageTo: Int? = null,
    @SerialName("year_from") val yearFrom: Int? = null,
    @SerialName("year_to") val yearTo: Int? = null,
    val status: String? = null,
    val current: Boolean = false,
    val events: List<LifeMapEvent> = emptyList(),
    val count: Int = 0,
    val records: LifeMapRecords? = null,
    val prompt: LifeMapLink? = null,
) {
    /**
     * A null ageTo means open-ended: ageFrom 18 gives "18+", with ageTo 25 gives "18–25".
     */
    val ages: String
        get() = if (ageTo == null) "$ageFrom+" else "$ageFrom–$ageTo"

    /**
     * Null without yearFrom; without yearTo it reads "<yearFrom> onwards".
     */
    val years: String?
        get() = yearFrom?.let { y -> yearTo?.let { "$y–$it" } ?: "$y onwards" }

    /**
     * Only the exact string "future" counts; null is false.
     */
    val future: Boolean
        get() = status == "future"
}
