package com.fenlelix.onecareer.feature.calls

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One entry of rpc my_calls: a call with the other party, seen from the caller's side ([direction]). */
@Serializable
data class CallHistory(
    val id: String,
    val status: String,
    @SerialName("other_id") val otherId: String,
    @SerialName("other_name") val otherName: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    val direction: String = "incoming",
    @SerialName("org_name") val orgName: String? = null,
    @SerialName("application_id") val applicationId: String? = null,
    @SerialName("session_id") val sessionId: String? = null,
    @SerialName("scheduled_at") val scheduledAt: String? = null,
    @SerialName("ring_started_at") val ringStartedAt: String? = null,
    @SerialName("answered_at") val answeredAt: String? = null,
    @SerialName("ended_at") val endedAt: String? = null,
)
