package com.fenlelix.onecareer.feature.assess

import app.assess.CertificateId
import app.assess.ContinueAction
import app.assess.RankingService
import app.assess.SessionCommand
import app.assess.StartRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What one skill tile shows and where it sends the user. */
@Serializable
data class SkillExamCard(
    @SerialName("term_id") val termId: String,
    val name: String,
    val level: Int,
    val pulse: Int? = null,
    val elig: Eligibility = Eligibility(),
) {
    /** The tap action, straight from the eligibility state. */
    val action: SessionCommand get() = when {
        // An open attempt wins over everything, even a certificate. A missing mode resumes it as
        // an exam.
        elig.openAttempt != null -> ContinueAction(
            elig.openAttempt,
            elig.openMode ?: "exam"
        )
        // A certificate whose renewal is due falls through to the next branch, so the tap can
        // start a renewal.
        elig.certificate != null && !elig.renewalDue -> CertificateId(elig.certificate)
        elig.canStart -> StartRequest(
            elig.fee?.credits ?: 0,
            elig.mode == "renewal"
        )
        else -> RankingService
    }

    /** Bubble badge: certified beats trained beats ready. */
    val badge: String? get() {
        val t = elig.training
        return when {
            // Expired is checked first, so it wins when renewal is also flagged.
            elig.certificate != null && elig.expired -> "Expired"
            elig.certificate != null && elig.renewalDue -> "Renew soon"
            elig.certificate != null -> "Certified"
            t != null && t.completed -> "Trained"
            ready -> "Ready"
            // Only reached below 70: pulse 65 shows "Pulse 65".
            pulse != null -> "Pulse $pulse"
            else -> null
        }
    }

    /** Ready once the pulse reaches 70. */
    val ready: Boolean get() = (pulse ?: 0) >= 70
}
