/*
 * One entry decoded from JSON with snake_case keys; only org_id is required, so missing fields
 * fall back to defaults such as a 10-point CGPA scale and zero backlogs.
 */
package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RosterEntry(
    @SerialName("org_id") val orgId: String,
    val org: String = "",
    val status: String = "",
    val branch: String? = null,
    @SerialName("graduation_year") val graduationYear: Int? = null,
    @SerialName("share_cgpa") val shareCgpa: Boolean = false,
    val cgpa: Double? = null,
    val backlogs: Int = 0,
    @SerialName("cgpa_scale") val cgpaScale: Int = 10,
    @SerialName("roll_number") val rollNumber: String? = null,
    val program: String? = null,
)
