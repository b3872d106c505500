/*
 * Describes one campus drive decoded with kotlinx.serialization; three snake_case JSON keys map to
 * camelCase properties.
 */
package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required; an absent check becomes DriveCheck(), so eligible reads false.
 */
@Serializable
data class Drive(
    val id: String,
    val org: String = "",
    @SerialName("company_name") val companyName: String = "",
    val title: String = "",
    val role: String? = null,
    val ctc: Double? = null,
    val currency: String = "INR",
    @SerialName("drive_date") val driveDate: String? = null,
    @SerialName("registration_closes") val registrationCloses: String? = null,
    val status: String = "open",
    val check: DriveCheck = DriveCheck(),
    val registration: DriveRegistration? = null,
)
