/*
 * Holds one meeting participant's role, status, consent flags and hand state as a
 * kotlinx.serialization model whose snake_case serialized keys map onto camelCase properties.
 */
package com.fenlelix.onecareer.feature.meet

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Only id, role and status must be present when decoding; any other missing key takes its default,
 * so flags read false and timestamps null.
 */
@Serializable
data class MeetMe(
    val id: String,
    val role: String,
    val status: String,
    val staff: Boolean = false,
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("consent_recording") val consentRecording: Boolean = false,
    @SerialName("consent_transcript") val consentTranscript: Boolean = false,
    @SerialName("consent_integrity_at") val consentIntegrityAt: String? = null,
    @SerialName("integrity_declined_at") val integrityDeclinedAt: String? = null,
    @SerialName("hand_raised") val handRaised: Boolean = false,
)
