/*
 * Builds a proof card from a certificate, the course title and the profile name in profileResult,
 * and passes it to ProofCardShareHelper.
 */
package app.certificates

import android.content.Context
import app.account.status.ProofCard
import app.account.status.ProofCardShareHelper
import app.action.ShellState

/** Shares one certificate as a proof card. */
class ShareCertificate(
    private val context: Context,
    private val certificate: Certificate,
    private val courseTitle: String,
    private val profileResult: ShellState,
) {
    suspend fun share() {
        // The subtitle joins issuer and course title with a middle dot, using a fixed name when
        // issuer is null; the link appends the serial to a fixed base.
        val card = ProofCard(
            certificate.title,
            listOf(certificate.issuer ?: "One-Career", courseTitle)
                .joinToString(" · "),
            "Certificate verified",
            profileResult.profile?.fullName,
            "https://certificates.example/c/" + certificate.serial,
            "Certificate",
        )
        ProofCardShareHelper.shareCard(context, card)
    }
}
