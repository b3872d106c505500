/*
 * Renders the practice card on the negotiation screen: a reply-kind picker, an offer picker shown
 * only for the offer kind, a start button and a privacy note. Every part reads NegotiateUi through
 * the passed State and sends choices to the view model or navigator, so the card keeps no state of
 * its own and recomposes when the state value changes.
 */
package coach

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui3.ActionButton
import app.ui3.AppCard as OcCard
import app.feature.Navigator

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ColumnScope.PracticeSection(
    onAction: Navigator,
    controller: NegotiationViewModel,
    uiState: State<NegotiateUi>
) {
    Text(
        "Practise before the real conversation",
        modifier = Modifier.semantics { heading() },
        style = MaterialTheme.typography.titleMedium,
    )
    Spacer(Modifier.height(8.dp))

    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        ReplyOptions(controller, uiState)
    }

    // The offer picker applies only to the offer kind, so for any other kind, such as raise, this
    // block is skipped.
    if (uiState.value.kind == "offer") {
        Spacer(Modifier.height(8.dp))
        // With no offers the user can still practise, and the button sends them to the offers
        // screen to add one.
        if (uiState.value.offers.isEmpty()) {
            Text(
                "No open offers — you can still practise a general negotiation.",
                style = MaterialTheme.typography.bodySmall,
            )
            TextButton(
                onClick = { onAction.openOffers() },
                content = CoachItems.addOfferLabel,
            )
        } else {
            Text("Offer to practise with", style = MaterialTheme.typography.labelLarge)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OfferChoices(controller, uiState)
            }
        }
    }

    Spacer(Modifier.height(12.dp))
    // The label is built from the cost in state, so a null cost leaves out the per-reply price.
    ActionButton(
        onClick = controller::begin,
        busy = uiState.value.busy,
        text = startLabelFor(uiState.value.cost),
    )
    Text(
        "The AI sees only relative facts (e.g. \"+18% over current pay\", \"has a joining bonus\"), never your exact numbers.",
        modifier = Modifier.padding(top = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

/**
 * Wraps the section in a full-width card so that it can be placed as a single lazy list item.
 */
@Composable
internal fun LazyItemScope.PracticeSectionItem(
    onAction: Navigator,
    controller: NegotiationViewModel,
    uiState: State<NegotiateUi>
) {
    OcCard(
        modifier = Modifier.fillMaxWidth(),
    ) {
        PracticeSection(onAction, controller, uiState)
    }
}

/**
 * Builds the start label from the per-reply cost. Null gives "Start practice", 1 gives "Start
 * practice · 1 credit per reply", and 3 or 0 use the plural "credits".
 */
private fun startLabelFor(credits: Int?): String {
    if (credits == null) return "Start practice"
    val word = if (credits == 1) "credit" else "credits"
    return "Start practice · $credits $word per reply"
}
