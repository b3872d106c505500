/*
 * Builds the journey screen's pieces: a text field, plan item rows, proposal and suggestion cards,
 * and a row of progress cards. Each composable reads the shared JourneyUiState and hands it, with
 * the JourneyViewModel, to content and action helpers that draw the inner layout and handle
 * events. Focus comes from state alone: plan rows compare focusItem with the item id, and
 * suggestion cards compare activeKey with a "sugg:"-prefixed id. Status strings become a symbol
 * and a label through statusLabels, with a fallback for unknown statuses.
 */
package app.journey.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.dates.DateStyle
import app.money.DateUtils
import app.ui.lists.AppCard
import com.fenlelix.onecareer.feature.journey.PlanItem
import com.fenlelix.onecareer.feature.journey.Progress
import com.fenlelix.onecareer.feature.journey.Proposal
import com.fenlelix.onecareer.feature.journey.Suggestion
import app.menu.NavController

/** Status → (dot, label). */
internal val statusLabels: Map<String, Pair<String, String>> = mapOf(
    "completed" to ("✓" to "Completed"),
    "in_progress" to ("▶" to "In progress"),
    "ready" to ("●" to "Ready"),
    "planned" to ("○" to "Planned"),
    "overdue" to ("!" to "Overdue"),
    "blocked" to ("■" to "Blocked"),
    "cancelled" to ("✕" to "Cancelled"),
)

/** Single-line text field whose entered text survives recreation; its action sits in the trailing slot. */
@Composable
internal fun ValueSelector(
    state: JourneyUiState,
    viewModel: JourneyViewModel
) {
    // rememberSaveable keeps the typed text across configuration changes. It starts empty, and the
    // state object itself goes to the trailing action so the action reads the live text.
    val query = rememberSaveable { mutableStateOf("") }

    OutlinedTextField(
        value = query.value,
        onValueChange = { query.value = it },
        modifier = Modifier.fillMaxWidth(),
        placeholder = { ValueSelectorPlaceholder() },
        trailingIcon = { ValueSelectorAction(viewModel, query, state) },
        singleLine = true,
    )
}

/** One plan item: a clickable surface showing status dot, label and date,
 *  tinted while the item is focused. */
@Composable
fun PlanItemRow(
    item: PlanItem,
    state: JourneyUiState,
    dateFormat: DateStyle,
    viewModel: JourneyViewModel,
    navController: NavController,
) {
    // An unknown status falls back to a hollow dot and the raw status with underscores turned into
    // spaces, so "on_hold" shows as "on hold".
    val (dot, label) = statusLabels[item.status] ?: ("○" to item.status.replace('_', ' '))
    val done = item.status == "completed"
    val personal = item.sourceType == "personal"

    val focused = state.focusItem == item.id

    // The date is parsed and then formatted with the month name. A null date, or a null parse
    // result, shows as "Unscheduled".
    val dateStr = item.date?.let { DateUtils.parseLocalDate(it) }
        ?.let { DateUtils.formatDateWithMonthName(it, dateFormat, true) } ?: "Unscheduled"
    val sourceLabel = PlanItemHelper.sourceLabel(item.sourceType, item.sourceId)
    // Only non-personal items that have a source id can be selected. This one flag feeds both the
    // click handler and the semantics, so the behaviour and the spoken description agree.
    val isSelectionEnabled = !personal && item.sourceId != null

    // A focused row gets the primary container colour at half alpha. Otherwise the Surface is
    // transparent and the background shows through.
    val tint = if (focused) MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f) else Color.Transparent

    Surface(
        onClick = { onPlanItemClick(isSelectionEnabled, navController, item, sourceLabel, personal, viewModel, done) },
        modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {
            // mergeDescendants makes the whole row one accessibility node, described from the
            // label, the date string and the selection, personal and done flags.
            planItemSemantics(item, label, dateStr, isSelectionEnabled, personal, done)
        },
        shape = MaterialTheme.shapes.medium,
        color = tint,
    ) {
        PlanItemContent(personal, done, viewModel, item, state, dot, dateStr, label)
    }
}

/** A pending proposal; its infeasible entries are looked up by item key. */
@Composable
internal fun ProposalCard(
    proposal: Proposal,
    state: JourneyUiState,
    dateFormat: DateStyle,
    viewModel: JourneyViewModel,
) {
    // associateBy keeps the last entry when keys repeat. Keying by item key lets the content look
    // up each entry directly.
    val infeasible = proposal.infeasible.associateBy { it.key }

    AppCard {
        ProposalCardContent(proposal, state, viewModel, infeasible, dateFormat)
    }
}

@Composable
internal fun LabeledValue(label: String, value: String, modifier: Modifier, warn: Boolean = false) {
    // The merged description reads "label: value", for example "Done: 3/5".
    AppCard(
        modifier = modifier.semantics(mergeDescendants = true) { contentDescription = "$label: $value" },
        contentPadding = PaddingValues(12.dp),
    ) {
        LabeledValueContent(label, warn, value)
    }
}

/** Progress snapshot cards; the overdue card is flagged when non-zero. */
@Composable
fun ProgressSummary(progress: Progress) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each card has weight 1f, so the three cards share the row width equally.
        LabeledValue("Done", "${progress.done}/${progress.total}", Modifier.weight(1f))
        LabeledValue("Required", "${progress.requiredDone}/${progress.requiredTotal}", Modifier.weight(1f))
        // The warning look applies only when the overdue count is above zero, so 0 shows plainly.
        LabeledValue("Overdue", "${progress.overdue}", Modifier.weight(1f), warn = progress.overdue > 0)
    }
}

@Composable
internal fun SuggestionCard(
    suggestion: Suggestion,
    state: JourneyUiState,
    dateFormat: DateStyle,
    viewModel: JourneyViewModel,
) {
    // A suggestion counts as focused when activeKey is its id with a "sugg:" prefix, so id "42"
    // matches "sugg:42".
    val focused = state.activeKey == "sugg:${suggestion.id}"

    AppCard {
        SuggestionCardContent(suggestion, dateFormat, viewModel, state, focused)
    }
}

/** Render a number without a stray ".0" (7.0 → "7", 7.5 → "7.5"). */
fun fmtNumber(value: Double): String =
    if (value % 1.0 == 0.0) value.toInt().toString() else "%.1f".format(value)
