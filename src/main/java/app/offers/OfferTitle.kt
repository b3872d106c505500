/*
 * Renders one of two fixed texts about an offer, chosen by kind. Kind 0 gives a decline question
 * that names the company; any other kind gives a note about which version is being viewed.
 */
package app.offers

import H0.b7_2
import androidx.compose.runtime.Composer
import com.fenlelix.onecareer.feature.offers.OfferDto

class OfferTitle(
    val offer: OfferDto,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        when (kind) {
            0 -> {
                b7_2.b(
                    "Decline ${offer.company}?",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    `$composer`,
                    0,
                    0,
                    131070,
                )
            }

            else -> {
                // The replaced-version clause is added only when status equals "superseded". For
                // example, a superseded version 3 reads "You're looking at version 3, which was
                // replaced and can no longer be accepted. Decide and sign…". Any other status
                // leaves just "version 3." before the advice.
                b7_2.b(
                    "You're looking at version " + offer.version + (if (offer.status == "superseded") ", which was replaced and can no longer be accepted" else "") + ". Decide and sign on the current version; this one stays in your history for comparison.",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    `$composer`,
                    0,
                    0,
                    131070,
                )
            }
        }
    }
}
