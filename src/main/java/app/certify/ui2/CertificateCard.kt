/*
 * Adds one lazy-list entry for a passed certification, drawn as a success-toned panel. The panel
 * shows a title, a detail line built from the serial and up to two optional date segments, and a
 * full-width button that passes the same certificate reference to the navigator.
 */
package app.certify.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assess.ui.formatDate
import app.format.DateFormatter
import app.nav.CertNavigator
import app.ui.lists.AppButton
import app.ui.components.OcPanel
import app.ui.tone.Tone
import com.fenlelix.onecareer.feature.certify.CertCertificateRef
import com.fenlelix.onecareer.feature.certify.CertResult

/**
 * List item for a passed certification: certificate title, serial, issued / valid-until dates,
 * and the view & share action.
 */
internal fun LazyListScope.certificateItem(
    certificateRef: CertCertificateRef,
    result: CertResult,
    dateFormatter: DateFormatter,
    navigator: CertNavigator,
) {
    item {
        OcPanel(color = Tone.Success.containerColor()) {
            // The title falls back to a tier label when the reference has no title, and the tier
            // itself falls back from the reference to the result when the reference's tier is
            // null.
            Text(
                certificateRef.title ?: CertifyLabels.certLabel(certificateRef.tier ?: result.tier),
                style = MaterialTheme.typography.titleMedium,
            )
            // Each date segment becomes an empty string when formatDate yields null, so a missing
            // date simply drops out of the line. For example, with no expiry the line reads
            // "Certificate no. <serial> · issued <date>".
            val issued = formatDate(certificateRef.issuedAt, dateFormatter)?.let { " · issued $it" } ?: ""
            val validUntil = formatDate(certificateRef.expiresAt, dateFormatter)?.let { " · valid until $it" } ?: ""
            Text(
                "Certificate no. ${certificateRef.serial}$issued$validUntil",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.size(10.dp))
            // The click passes the reference unchanged to navigator.openCertificate, so the viewer
            // gets the same object this card displays.
            AppButton(
                text = "View & share",
                onClick = { navigator.openCertificate(certificateRef) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
