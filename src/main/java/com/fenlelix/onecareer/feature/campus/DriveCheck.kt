/*
 * Eligibility result for a drive; absent keys decode as false or empty.
 */
package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.Serializable

@Serializable
data class DriveCheck(
    val eligible: Boolean = false,
    val reasons: List<String> = emptyList(),
    val dream: Boolean = false,
)
