package app.offers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fenlelix.onecareer.feature.offers.OfferDto

/**
 * Any kind other than 0 renders the sign label.
 */
class OfferActionContent(val offer: OfferDto, val kind: Int) {
    // kind: 0 = label of the decline button, otherwise the label of the sign button.
    @Composable
    operator fun invoke(scope: RowScope) {
        when (kind) {
            // Falls under a kind of 0, the decline button label.
            0 -> Text("Decline draft for " + offer.company)
            else -> Text(if (offer.signedAt != null) "Signed ✓ · view or sign again" else "Sign the acceptance")
        }
    }
}
