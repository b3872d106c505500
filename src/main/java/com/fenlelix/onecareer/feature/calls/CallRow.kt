package com.fenlelix.onecareer.feature.calls

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One row of the back end's calls table. */
@Serializable
data class CallRow(
    val id: String,
    val status: String,
    @SerialName("callee_id") val calleeId: String = "",
    @SerialName("caller_id") val callerId: String = "",
    @SerialName("session_id") val sessionId: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
