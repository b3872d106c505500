package com.fenlelix.onecareer.feature.calls

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One entry of rpc my_calls: a call with the other party. */
@Serializable
data class CallHistory(
    val id: String,
    val status: String? = null,
    @SerialName("other_id") val otherId: String? = null,
    @SerialName("other_name") val otherName: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
