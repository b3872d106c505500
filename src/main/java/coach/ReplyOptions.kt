/*
 * Draws filter chips for picking the practice kind and, for offer practice, which offer to use.
 * Each chip's selected state is read from NegotiateUi, and each click goes to the view model, so a
 * chip's look changes only when that state changes.
 */
package coach

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.ReplyOptions(
    controller: NegotiationViewModel,
    uiState: State<NegotiateUi>
) {
    val offerSelected = uiState.value.kind == "offer"
    FilterChip(
        selected = offerSelected,
        onClick = { controller.pickOfferReply() },
        label = { Text("Offer") },
    )
    FilterChip(
        selected = uiState.value.kind == "raise",
        onClick = { controller.pickRaiseReply() },
        label = { Text("Raise") },
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.OfferChoices(
    controller: NegotiationViewModel,
    uiState: State<NegotiateUi>
) {
    for (offer in uiState.value.offers) {
        val selected = uiState.value.offerId == offer.id
        // Joins company and role with a middle dot and drops nulls, so one shows alone if the
        // other is missing, and the label is empty if both are.
        FilterChip(
            selected = selected,
            onClick = { controller.pickOffer(offer) },
            label = { Text(listOfNotNull(offer.company, offer.role).joinToString(" \u00b7 ")) },
        )
    }
}
