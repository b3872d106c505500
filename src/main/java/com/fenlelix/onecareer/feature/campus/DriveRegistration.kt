/*
 * Serializable record of one drive registration; a missing status decodes as registered and a
 * missing offer_ctc as null.
 */
package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DriveRegistration(
    val id: String,
    val status: String = "registered",
    @SerialName("offer_ctc") val offerCtc: Double? = null,
)
