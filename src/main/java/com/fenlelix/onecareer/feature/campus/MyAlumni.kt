/*
 * Serializable alumni payload bundling eligibility entries, announcements and a minor flag.
 */
package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to empty lists or false.
 */
@Serializable
data class MyAlumni(
    val eligible: List<AlumniEligible> = emptyList(),
    val announcements: List<Announcement> = emptyList(),
    @SerialName("is_minor") val isMinor: Boolean = false,
)
