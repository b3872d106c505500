package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Alumni directory row with an optional attached request. */
@Serializable
data class AlumniRow(
    @SerialName("user_id") val userId: String,
    val name: String = "",
    val headline: String? = null,
    @SerialName("graduation_year") val graduationYear: Int? = null,
    val branch: String? = null,
    @SerialName("offers_referrals") val offersReferrals: Boolean = false,
    @SerialName("offers_mentoring") val offersMentoring: Boolean = false,
    @SerialName("is_me") val isMe: Boolean = false,
    val request: DirRequest? = null,
)
