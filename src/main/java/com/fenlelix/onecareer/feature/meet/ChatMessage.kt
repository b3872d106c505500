package com.fenlelix.onecareer.feature.meet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A row of meeting_messages: the room's chat (app/meet/MeetApi.kt's listMessages). */
@Serializable
data class ChatMessage(
    val id: Long,
    @SerialName("participant_id") val participantId: String,
    val body: String,
    @SerialName("created_at") val createdAt: String? = null,
)
