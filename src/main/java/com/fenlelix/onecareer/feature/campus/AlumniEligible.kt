package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A college whose alumni directory the caller may join (my_alumni), with the caller's entry in it, if any. */
@Serializable
data class AlumniEligible(
    @SerialName("org_id") val orgId: String,
    val name: String = "",
    val member: Member? = null,
) {
    /** The caller's alumni profile at that college; "active" once joined. */
    @Serializable
    data class Member(
        val status: String = "",
        val organization: String? = null,
        @SerialName("graduation_year") val graduationYear: String? = null,
        val department: String? = null,
        val city: String? = null,
        val bio: String? = null,
        @SerialName("offers_referrals") val offersReferrals: Boolean = false,
        @SerialName("offers_mentoring") val offersMentoring: Boolean = false,
    )
}
