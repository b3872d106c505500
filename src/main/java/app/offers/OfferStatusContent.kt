/*
 * Renders parts of an offer card. invoke writes a one-sentence status built from
 * OfferStatus.statusTitle of the page's readiness status. item passes the page to renderTabs.
 */
package app.offers

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class OfferStatusContent(val offer: OfferPage) {
    // Status line shown inside the offer card.
    @Composable
    operator fun invoke(p: ColumnScope) {
        // The title is lowercased so it reads naturally inside the sentence.
        val status = OfferStatus.statusTitle(offer.readinessStatus()).lowercase()
        Text("This offer is $status.", style = MaterialTheme.typography.bodyLarge)
    }

    @Composable
    fun item(it: LazyItemScope) {
        renderTabs(offer)
    }
}
