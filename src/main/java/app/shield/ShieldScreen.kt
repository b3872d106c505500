/*
 * Two composables. One shows a fixed support message and then lists the support services for a
 * region, each item opening that service. The other wraps the offer flow in a scaffold that has a
 * back action.
 */
package app.shield

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.Navigator
import app.ui.OfferFlowContent
import app.ui.ScreenBlocks
import app.ui.ScreenScaffold
import java.util.Locale
import w0.D2_2

@Composable
internal fun WizardStep3Screen(region: String?, nav: Navigator) {
    Column(Modifier.padding(16.dp)) { Text("Losing a job is hard. You don't have to handle it alone.", style = MaterialTheme.typography.titleSmall); Text("If you're feeling overwhelmed, talking to someone helps. These services are free and confidential:", style = MaterialTheme.typography.bodyMedium)
        // The region is uppercased with Locale.ROOT before the lookup. A null or unknown region
        // gives an empty list, so only the two texts show.
        val resList = ApiService.supportByRegion[(region ?: "").uppercase(Locale.ROOT)] ?: emptyList(); resList.sortedWith(ApiService.supportOrder).forEach { r -> D2_2.m({ nav.openSupport(r) }) { ScreenBlocks(r) } } }
}

@Composable
internal fun WizardStep7Screen(nav: Navigator, key: String?) {
    // The key is passed to OfferFlowContent unchanged, even when it is null.
    ScreenScaffold("Job", onBack = nav::back) { OfferFlowContent(nav, key) }
}
