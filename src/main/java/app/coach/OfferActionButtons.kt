/*
 * Draws filter chips whose selection is read from a shared CoachState holder and whose clicks go
 * to CoachActions. ScenarioChips offers two fixed scenarios, and OfferChips draws one chip per
 * offer held in the state. Neither function changes the state itself, so a chip looks selected
 * only after the action has changed the state it reads.
 */
package app.coach

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun FlowRowScope.ScenarioChips(
    state: MutableState<CoachState>,
    actions: CoachActions,
) {
    // A chip is selected only when the scenario equals its exact string, so any other value leaves
    // both chips unselected.
    FilterChip(
        selected = state.value.scenario == "offer",
        onClick = { actions.setScenario("offer") },
        label = OFFER_CHIP_LABEL,
    )
    FilterChip(
        selected = state.value.scenario == "raise",
        onClick = { actions.setScenario("raise") },
        label = RAISE_CHIP_LABEL,
    )
}

@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun FlowRowScope.OfferChips(
    state: MutableState<CoachState>,
    actions: CoachActions,
) {
    // Chips follow the order of the offers list, and an empty list draws no chips.
    for (lite in state.value.offers) {
        // If two offers share an id, both chips show as selected.
        val selected = state.value.selectedOfferId == lite.id
        FilterChip(
            selected = selected,
            onClick = { actions.selectOffer(lite.id) },
            label = { Text(lite.title) },
        )
    }
}
