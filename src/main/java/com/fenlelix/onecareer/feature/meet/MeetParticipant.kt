/*
 * Models one meeting participant's role, invitation status, raised hand, three consent flags and
 * presence, serialized with snake_case JSON keys.
 */
package com.fenlelix.onecareer.feature.meet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field but id has a default, so decoding succeeds when the other keys are missing.
 */
@Serializable
data class MeetParticipant(
    val id: String,
    @SerialName("user_id") val userId: String? = null,
    val role: String = "observer",
    val status: String = "invited",
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("hand_raised") val handRaised: Boolean = false,
    @SerialName("consent_recording") val consentRecording: Boolean = false,
    @SerialName("consent_transcript") val consentTranscript: Boolean = false,
    @SerialName("consent_integrity") val consentIntegrity: Boolean = false,
    val online: Boolean = false
)
