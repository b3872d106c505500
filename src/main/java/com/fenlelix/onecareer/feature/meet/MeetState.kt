package com.fenlelix.onecareer.feature.meet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Meeting state: the session, the current user, the participants and the
 * recording, with flags derived from role, consent and policy.
 */
@Serializable
data class MeetState(
    @SerialName("server_time") val serverTime: String? = null,
    val session: MeetSession,
    val me: MeetMe,
    val participants: List<MeetParticipant> = emptyList(),
    val recording: MeetRecording? = null,
) {
    /**
     * Status must match exactly, so participants with any other status appear in neither admitted
     * nor waiting.
     */
    val admitted: List<MeetParticipant> get() = participants.filter { it.status == "admitted" }
    val waiting: List<MeetParticipant> get() = participants.filter { it.status == "waiting" }
    /**
     * Any other role, including candidate, cannot admit.
     */
    val canAdmit: Boolean get() = me.role == "host" || me.role == "interviewer"

    /** Candidate only — while integrity mode is active AND I have consented. */
    val integrityActiveForMe: Boolean
        get() = me.role == "candidate" && session.integrityMode == "active" && me.consentIntegrityAt != null

    /** Candidate with integrity requested who has neither consented nor declined yet. */
    val integrityAskPending: Boolean
        get() = me.role == "candidate" && session.integrityMode == "requested" &&
            me.consentIntegrityAt == null && me.integrityDeclinedAt == null

    /**
     * True only while policy=consent and EVERY admitted participant has
     * consent_transcript; false for any other policy.
     */
    val transcriptAllowed: Boolean
        get() {
            if (session.transcriptPolicy == "consent") {
                // With no admitted participants, all() returns true, so an empty room counts as
                // allowed.
                return admitted.all { it.consentTranscript }
            }
            return false
        }

    /** Resolves a display name for a participant id, falling back to "Participant". */
    fun nameOf(participantId: String): String {
        // If ids repeat, the first matching participant supplies the name.
        val hit = participants.find { it.id == participantId }
        return hit?.displayName ?: "Participant"
    }
}
