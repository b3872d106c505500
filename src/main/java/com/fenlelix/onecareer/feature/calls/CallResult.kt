/*
 * A serializable record of a call's id, status and optional session id.
 */
package com.fenlelix.onecareer.feature.calls

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * A missing "session_id" key decodes to null.
 */
@Serializable
data class CallResult(
    val id: String,
    val status: String,
    @SerialName("session_id") val sessionId: String? = null,
)
