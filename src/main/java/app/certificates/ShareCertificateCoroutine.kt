/*
 * Builds a share card for a certificate and passes it to CardSharer. The subtitle is the issuer,
 * or a default when the issuer is null, joined with any non-null detail by " · ".
 */
package app.certificates

import android.content.Context
import androidx.compose.runtime.MutableState
import app.me.CardSharer
import app.me.ProcessMode
import app.screens.Readiness2

internal suspend fun shareCertificateCoroutine(context: Context, certificate: Cert, detail: String?, profileState: Readiness2, sharingState: MutableState<Boolean>) {
    try {
        val share = ProcessMode(
            title = certificate.title, subtitle = listOfNotNull(certificate.issuer ?: "Brightpath", detail).joinToString(" · "),
            headline = "Certificate verified", name = profileState.profile?.fullName,
            verifyLink = "https://brightpath.example/c/" + certificate.serial, ribbon = "Certificate",
        )
        CardSharer.share(context, share)
    } finally {
        // Runs even when sharing throws, so the sharing flag is always reset.
        sharingState.value = false
    }
}
