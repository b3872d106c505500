/*
 * Renders one of two composable sections for an offer page, chosen by the index given at
 * construction: index 0 draws the history list in a PanelScope, and any other index draws the
 * offer header in a LazyItemScope. invoke casts the untyped receiver to the scope its branch
 * expects, so a caller passing the wrong scope gets a ClassCastException.
 */
package app.offers

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.card.PanelScope
import app.components.HintText
import app.components.SectionTitle
import app.display.ActionCallback
import app.display.formatDate
import app.display.parseLocalDate
import com.fenlelix.onecareer.feature.jobs.common.CurrencyFormat

class HistoryListLambda(
    private val index: Int,
    private val page: OfferPage,
    private val callback: ActionCallback,
) {
    @Composable
    operator fun invoke(receiver: Any?) {
        when (index) {
            0 -> (receiver as PanelScope).history()
            else -> (receiver as LazyItemScope).header()
        }
    }

    @Composable
    private fun PanelScope.history(): Unit {
        val page = page
        val callback = callback
        SectionTitle("History")
        // The hint is drawn in addition to the loop below, which then adds nothing.
        if (page.events.isEmpty()) {
            HintText("Counter-offers, replies, resolutions and decisions appear here.")
        }
        for (event in page.events) {
            // Only the first ten characters of the timestamp are parsed, so any time part after
            // the date is dropped, and a null timestamp stays null.
            val instant = parseLocalDate(event.at?.take(10))
            // A missing or unparseable date and a null result from formatDate both become an empty
            // string, so the line then starts with " · ".
            val date = if (instant == null) "" else formatDate(instant, callback) ?: ""
            // An underscored kind such as "counter_offer" is shown as "counter offer".
            val kind = event.kind.replace('_', ' ')
            val msg = if (event.message == null) "" else ": " + event.message
            // The amount is formatted in the offer's currency and wrapped in parentheses, and it
            // is left out when the event has no amount.
            val amt = event.amount?.let { value ->
                (" (" + CurrencyFormat.formatAmount((page.offer).currency, value.toDouble()) + ")")
            } ?: ""
            Text("$date · " + kind + msg + amt, Modifier.padding(vertical = 2.dp), style = MaterialTheme.typography.bodySmall)
        }
    }

    @Composable
    private fun LazyItemScope.header(): Unit {
        val page = page
        val callback = callback
        renderOfferHeader(page, callback)
    }
}
