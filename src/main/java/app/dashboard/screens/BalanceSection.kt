/*
 * Draws one lazy-list item of the Balance tab from a CreditsState, with kind choosing what to
 * draw. The pricing note reads only state.country. The balance card combines state.balance,
 * state.plans and state.planId. It hands the results as strings to AppFloatingAction.SummaryCard
 * inside a box tagged for the tour.
 */
package app.dashboard.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.jobs.ui.AppFloatingAction
import app.tour.TourLocals
import app.ui.icons.AppIcons
import app.ui.semantics.Formatters
import app.ui.theme.AppPalette

/**
 * Items of the Balance tab: kind 0 is the pricing note, any other kind
 * the balance card with the current plan and the monthly-credit line.
 */
@Composable
fun LazyItemScope.BalanceSection(state: CreditsState, kind: Int) {
    when (kind) {
        0 -> {
            // Only the exact code "IN" selects rupees, so a null or any other country shows US
            // dollars.
            val country = if (state.country == "IN") "Indian rupees" else "US dollars"
            val text = "Prices in $country. Subscribing opens checkout on app-portal.example."
            Text(text = text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        else -> {
            // Tags the card's box with the tour target "credits_balance" so the tour can find this
            // item on screen.
            val tourLine = TourLocals.tourTargetModifier("credits_balance")
            // The title sums both credit pools, e.g. monthly 40 plus purchased 25 gives "65
            // credits". A planId that matches no entry in state.plans falls back to "Free plan",
            // which is passed as fieldId.
            Box(modifier = tourLine, contentAlignment = Alignment.Center, content = { val balance = state.balance
                val total = balance.monthly + balance.purchased
                val title = "$total credits"
                val plan = state.plans.firstOrNull { it.id == state.planId }
                val titleText = (plan?.name ?: "Free") + " plan"
                val accentColor = AppPalette.CreditsAccent
                val defaultIcon = AppIcons.Credits
                val count = balance.monthlyCredits
                val renewsOn = balance.renewsOn
                val monthlyLine = if (count > 0 && renewsOn != null) {
                    // This line runs only when monthly credits are positive and a renewal date
                    // exists. A zero count or a missing date shows the generic plans line instead.
                    val length = Formatters.formatDate(renewsOn)
                    "$count credits arrive on $length. Unused monthly credits don't roll over."
                } else {
                    "Plans add more monthly credits. Verified students get 60 a month free."
                }
                AppFloatingAction.SummaryCard(title = title, fieldId = titleText, detail = monthlyLine, leadingIcon = defaultIcon, accentColor = accentColor)
            })
        }
    }
}
