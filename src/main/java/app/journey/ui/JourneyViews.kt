/*
 * Builds the journey screen's Compose pieces: a text field for adding personal steps, plan item
 * rows, proposal and suggestion cards, and a row of progress stat tiles. Most composables work out
 * display values from their inputs, then pass them to a separate content composable along with
 * JourneyActions, so user actions reach the caller. Shared screen state arrives as JourneyUiState,
 * which supplies the highlighted item id and the pending action key.
 */
package app.journey.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.display.DateDisplay
import app.display.formatDate
import app.display.parseIsoDate
import app.feature.Navigator
import app.ui3.AppCard
import com.fenlelix.onecareer.feature.journey.PlanItem
import com.fenlelix.onecareer.feature.journey.Progress
import com.fenlelix.onecareer.feature.journey.Proposal
import com.fenlelix.onecareer.feature.journey.Suggestion

/** Plan item status key to its (symbol, label) badge. */
val statusBadges = mapOf(
    "completed" to ("\u2713" to "Completed"),
    "in_progress" to ("\u25b6" to "In progress"),
    "ready" to ("\u25cf" to "Ready"),
    "planned" to ("\u25cb" to "Planned"),
    "overdue" to ("!" to "Overdue"),
    "blocked" to ("\u25a0" to "Blocked"),
    "cancelled" to ("\u2715" to "Cancelled")
)

@Composable
fun JourneyTextInput(state: JourneyUiState, actions: JourneyActions) {
    // rememberSaveable keeps the draft across recomposition and configuration changes, and the
    // trailing action receives this same holder along with the state.
    val text = rememberSaveable { mutableStateOf("") }
    TextField(
        value = text.value,
        onValueChange = { text.value = it },
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text("Add a personal step") },
        trailingIcon = { JourneyTextInputAction(actions, text, state) },
        singleLine = true
    )
}

@Composable
fun PlanItemRow(
    item: PlanItem,
    state: JourneyUiState,
    dateDisplay: DateDisplay,
    actions: JourneyActions,
    navigator: Navigator
) {
    // Unknown statuses fall back to a hollow dot and the status key made readable
    val badge = statusBadges[item.status] ?: ("\u25cb" to item.status.replace('_', ' '))
    val symbol = badge.first
    val statusLabel = badge.second
    val completed = item.status == "completed"
    val personal = item.sourceType == "personal"
    val highlighted = state.highlightedItemId == item.id
    // The date is parsed as ISO and then formatted. A missing date, or one that parseIsoDate
    // returns null for, shows as "Unscheduled".
    val dateLabel = item.date?.let { parseIsoDate(it) }?.let { formatDate(it, dateDisplay, true) } ?: "Unscheduled"
    val sourceRoute = SourceLinks.route(item.sourceType, item.sourceId)
    // Personal items are never linked, even when they have a sourceId, and onPlanItemClick gets
    // this flag with sourceRoute to choose what a tap does.
    val linked = !personal && item.sourceId != null
    // A highlighted row gets a half-transparent primaryContainer tint, and every other row stays
    // transparent over its parent.
    val background = if (highlighted) MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f) else Color.Transparent
    Surface(
        onClick = { onPlanItemClick(linked, navigator, item, sourceRoute, personal, actions, completed) },
        modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {
            contentDescription = planItemDescription(item, statusLabel, dateLabel, linked, personal, completed)
        },
        shape = MaterialTheme.shapes.medium,
        color = background
    ) {
        PlanItemRowContent(personal, completed, actions, item, state, symbol, dateLabel, statusLabel)
    }
}

@Composable
fun ProposalCard(proposal: Proposal, state: JourneyUiState, dateDisplay: DateDisplay, actions: JourneyActions) {
    // Infeasible entries are indexed by key for lookup inside the card, and when keys repeat, the
    // last entry wins.
    val infeasibleByKey = proposal.infeasible.associateBy { it.key }
    AppCard {
        ProposalCardContent(proposal, state, actions, infeasibleByKey, dateDisplay)
    }
}

@Composable
fun StatTile(label: String, value: String, modifier: Modifier, highlight: Boolean = false) {
    AppCard(
        modifier = modifier.semantics(mergeDescendants = true) { contentDescription = "$label: $value" },
        contentPadding = PaddingValues(12.dp)
    ) {
        StatTileContent(label, highlight, value)
    }
}

@Composable
fun ProgressSummary(progress: Progress) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        StatTile("Done", "${progress.done}/${progress.total}", Modifier.weight(1f))
        StatTile("Required", "${progress.requiredDone}/${progress.requiredTotal}", Modifier.weight(1f))
        // The Overdue tile is highlighted only when the overdue count is above zero.
        StatTile("Overdue", progress.overdue.toString(), Modifier.weight(1f), progress.overdue > 0)
    }
}

@Composable
fun SuggestionCard(suggestion: Suggestion, state: JourneyUiState, dateDisplay: DateDisplay, actions: JourneyActions) {
    // A suggestion is busy while its action key is the pending one
    val busy = state.pendingActionKey == "sugg:" + suggestion.id
    AppCard {
        SuggestionCardContent(suggestion, dateDisplay, actions, state, busy)
    }
}

/**
 * Whole values drop their decimals, so 3.0 gives "3", while others keep one decimal, so 2.46 gives
 * "2.5". The separator follows the default locale.
 */
fun formatNumber(value: Double): String {
    return if (value % 1.0 == 0.0) value.toInt().toString() else "%.1f".format(value)
}
