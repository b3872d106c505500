/*
 * Serializable record of one weekly internship log, with snake_case JSON keys mapped onto
 * camelCase properties.
 */
package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required; a missing signoff decodes as pending and hours as zero. Reflection has no
 * backing field, so it is not serialized.
 */
@Serializable
data class InternLog(
    val id: String,
    @SerialName("week_start") val weekStart: String = "",
    val hours: Double = 0.0,
    val summary: String = "",
    val learnings: String? = null,
    val signoff: String = "pending",
    @SerialName("signoff_note") val signoffNote: String? = null,
    @SerialName("report_url") val reportUrl: String? = null,
) {
    /** The week's reflection is its summary. */
    val reflection get() = summary
}
