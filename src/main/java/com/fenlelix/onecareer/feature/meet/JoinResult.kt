package com.fenlelix.onecareer.feature.meet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** meeting_join's answer: the caller's status in the room (admitted, or waiting in the lobby) and participant id. */
@Serializable
data class JoinResult(
    val status: String,
    @SerialName("participant_id") val participantId: String? = null,
)
