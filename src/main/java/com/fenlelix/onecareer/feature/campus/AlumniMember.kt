/*
 * Serializable alumni profile whose snake_case JSON keys map onto camelCase properties through
 * SerialName.
 */
package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so any key may be absent; only announcements defaults to true.
 */
@Serializable
data class AlumniMember(
    val status: String = "",
    @SerialName("graduation_year") val graduationYear: Int? = null,
    val branch: String? = null,
    @SerialName("offers_referrals") val offersReferrals: Boolean = false,
    @SerialName("offers_mentoring") val offersMentoring: Boolean = false,
    val announcements: Boolean = true,
)
