/*
 * Renders one of two credits-screen list items from a CreditsSummary, chosen by the kind passed at
 * construction. Kind 0 gives a small note about the pricing currency, and every other kind gives a
 * PlanCard that sums up the wallet and the current plan.
 */
package app.credits

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.data.load.Icons
import app.rating.formatDate
import app.ui.theme.Accent
import app.ui3.PlanCard

/** List items of the credits screen: the price note ([kind] 0) or the balance card. */
internal class CreditsContent(val state: CreditsSummary, val kind: Int) {

    @Composable
    fun Content() {
        // Only 0 picks the price note; any other value, not just 1, falls through to the balance
        // card.
        when (kind) {
            0 -> {
                // The currency wording depends only on an exact match of region with "IN", so any
                // other region, including a lowercase one, reads as US dollars.
                Text(
                    "Prices in ${if (state.region == "IN") "Indian rupees" else "US dollars"}. " +
                            "Subscribing opens checkout on store-site.example.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            else -> {
                val wallet = state.wallet
                // The title adds monthly and bought credits, so 40 monthly plus 25 bought shows 65
                // credits. The plan name comes from the first plan whose code equals planCode, or
                // Free when none matches. The reset note appears only when allowance is above zero
                // and nextReset is set.
                PlanCard(
                    title = "${wallet.monthly + wallet.bought} credits",
                    subtitle = "${state.plans.firstOrNull { it.code == state.planCode }?.name ?: "Free"} plan",
                    body = if (wallet.allowance > 0 && wallet.nextReset != null) {
                        "${wallet.allowance} credits arrive on ${wallet.nextReset.formatDate()}. " +
                                "Unused monthly credits don't roll over."
                    } else {
                        "Plans add more monthly credits. Verified students get 60 a month free."
                    },
                    icon = Icons.Credits,
                    tone = Accent.Credits,
                )
            }
        }
    }
}
