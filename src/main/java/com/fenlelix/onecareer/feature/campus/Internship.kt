/*
 * Models one internship record for kotlinx.serialization, mapping snake_case JSON keys such as
 * org_id and hours_required to camelCase properties.
 */
package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Every property except id has a default, so a payload with only id still decodes, giving status
 * "submitted", 0.0 for the numbers, an empty logs list and empty-string dates, which are not
 * parsed.
 */
@Serializable
data class Internship(
    val id: String,
    @SerialName("org_id")
    val orgId: String = "",
    val org: String = "",
    @SerialName("company_name")
    val companyName: String = "",
    val role: String? = null,
    @SerialName("start_date")
    val startDate: String = "",
    @SerialName("end_date")
    val endDate: String = "",
    val credits: Double = 0.0,
    @SerialName("hours_required")
    val hoursRequired: Double = 0.0,

    val status: String = "submitted",

    @SerialName("decision_note")
    val decisionNote: String? = null,

    val faculty: String? = null,

    val certificate: String? = null,

    @SerialName("hours_approved")
    val hoursApproved: Double = 0.0,

    val logs: List<InternLog> = emptyList()
)
