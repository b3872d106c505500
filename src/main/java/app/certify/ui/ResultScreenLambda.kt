/*
 * Stateless Compose building blocks for a certification result screen, a setup checklist, plan
 * pricing and a hiring campaign list. Each function receives its data and callbacks as parameters
 * and holds no state of its own. When the user acts (toggling a step, selecting a candidate,
 * confirming), the event is only forwarded to a lambda or the passed view model, so the caller
 * owns the state and recomposes with new values. Functions taking `State` or `MutableState` read
 * `.value` during composition, so they recompose when those values change.
 */
package app.certify.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.assess.ui.renderResultItem
import app.billing.formatAmount
import app.certify.ui2.Outcome
import app.certify.ui2.QuestionTypes
import app.certify.ui2.renderMarkdown
import app.contacts.onAddContactClick
import app.hiring.CampaignUiState
import app.hiring.CampaignViewModel
import app.hiring.Candidate
import app.hiring.CandidateTags
import app.hiring.SelectionActions
import app.ui.buttons.ButtonLabel
import app.ui.components.AppFab
import app.ui.components.Chip
import app.ui.components.Panel
import app.ui.icons.PersonAddIcon
import app.ui.theme.PriorityTone
import com.fenlelix.onecareer.feature.certify.ResultItem
import kotlinx.coroutines.CoroutineScope

/** A checklist step that toggles as a whole, with an optional action link below it. */
@Composable
fun ChecklistStepRow(
    onToggle: () -> Unit,
    step: ChecklistStep,
    done: Boolean,
    onAction: (StepAction) -> Unit,
) {
    Column {
        // The toggleable covers only this inner column. A tap on the checkbox, title or detail
        // flips the step, while the action button below stays outside that click target.
        Column(
            modifier = Modifier
                .toggleable(value = done, enabled = true, role = Role.Checkbox, onValueChange = { onToggle() })
                .padding(12.dp)
        ) {
            Row(verticalAlignment = Alignment.Top) {
                // With `onCheckedChange` null the checkbox is display-only, so the enclosing
                // toggleable handles the tap and the Checkbox role once, avoiding a double toggle.
                Checkbox(checked = done, onCheckedChange = null)
                Spacer(Modifier.width(8.dp))
                Column(Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // `fill = false` lets a long title shrink to make room for the chip
                        // without stretching a short one.
                        Text(step.title, Modifier.weight(1f, fill = false), style = MaterialTheme.typography.titleSmall)
                        // The priority chip shows only while the step is still open and disappears
                        // once it is done.
                        if (step.isPriority && !done) {
                            Spacer(Modifier.width(6.dp))
                            Chip("Do first", PriorityTone)
                        }
                    }
                    Text(
                        step.detail,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
        step.action?.let { action ->
            Row(Modifier.padding(start = 48.dp, bottom = 4.dp)) {
                TextButton(onClick = { onAction(action) }) { Text(action.label) }
            }
        }
    }
}

/** Plan label, optionally followed by the yearly price broken down per month. */
@Composable
fun PriceLabel(price: String, label: String, showMonthly: Boolean, currency: String) {
    // The price is parsed as a whole number and divided by 12 with integer division, so any
    // remainder is dropped: "1000" passes "83" to `formatAmount`. A price such as "9.99" fails
    // `toLongOrNull`, leaving only the label.
    val monthly = if (showMonthly) {
        price.toLongOrNull()?.let { " · " + formatAmount((it / 12).toString(), currency) + " a month" } ?: ""
    } else {
        ""
    }
    Text(label + monthly)
}

@Composable
fun ResultItem(
    formatPoints: (Double?) -> String,
    item: ResultItem,
    reveal: Boolean,
    outcome: Outcome,
) {
    val typeLabel = QuestionTypes.label(item.qtype)
    // Competency takes precedence over topic. When both are null, the topic segment is left out,
    // giving e.g. "Q3 · <type label>".
    val topic = item.competency ?: item.topic
    val head = "Q${item.ord} · $typeLabel" + if (topic != null) " · $topic" else ""
    Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                head,
                Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            Chip(label = outcome.label, tone = outcome.tone)
        }
        // The penalty is appended only when it is above zero, so earned 2, max 5 and penalty 1
        // read as "2/5 · −1" in `formatPoints`' format.
        val penalty = if (item.penalty > 0.0) " · −" + formatPoints(item.penalty) else ""
        Text(
            "${formatPoints(item.earned)}/${formatPoints(item.max)}$penalty",
            style = MaterialTheme.typography.labelLarge.copy(fontFamily = FontFamily.Monospace),
        )
        // When `reveal` is false, only the header and score line are shown.
        if (reveal) {
            renderMarkdown(item.stem, style = MaterialTheme.typography.bodyMedium)
            renderResultItem(item)
            if (!item.reason.isNullOrBlank()) {
                Text("Examiner note: ${item.reason}", style = MaterialTheme.typography.bodyMedium)
            }
            // Copying the property to a local val lets the compiler smart-cast it to non-null
            // after the blank check, which a property read may not allow.
            val explanation = item.explanation
            if (!explanation.isNullOrBlank()) {
                Panel(color = MaterialTheme.colorScheme.surfaceContainerHighest, cornerRadius = 12.dp) {
                    Text(explanation)
                }
            }
        }
    }
}

@Composable
fun AddContactButton(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    canAdd: Boolean,
    dialogState: MutableState<Boolean>,
) {
    // Whether adding is allowed and what appears (dialog or snackbar) is decided inside
    // `onAddContactClick`. The button only passes along the flag, scope, dialog state and snackbar
    // host.
    AppFab("Add contact", PersonAddIcon, false) {
        onAddContactClick(canAdd, scope, dialogState, snackbarHostState)
    }
}

@Composable
fun StateIcon(active: Boolean, activeIcon: ImageVector, inactiveIcon: ImageVector, contentDescription: String) {
    // The same description is announced for both icons.
    Icon(if (active) activeIcon else inactiveIcon, contentDescription)
}

/** Bulk action bar, shown on the second tab while candidates are selected. */
@Composable
fun SelectionBottomBar(
    selectedTab: State<Int>,
    uiState: State<CampaignUiState>,
    enabled: Boolean,
    dialogState: MutableState<Boolean>,
) {
    // Tab index 1 is the second tab. The bar is emitted only when that tab is selected, the
    // selection is not empty and `enabled` is true; otherwise nothing is emitted.
    if (selectedTab.value == 1) {
        if (uiState.value.selectedIds.isNotEmpty() && enabled) {
            BottomAppBar { SelectionActions(uiState, dialogState) }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CandidateRow(
    uiState: CampaignUiState,
    candidate: Candidate,
    selectionMode: Boolean,
    viewModel: CampaignViewModel,
) {
    Row(Modifier.padding(horizontal = 8.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (selectionMode) {
            // Selection is checked by id against the UI state, so the checkbox reflects the view
            // model's state after `toggleSelection` updates it.
            val selected = uiState.selectedIds.contains(candidate.id)
            Checkbox(
                checked = selected,
                onCheckedChange = { viewModel.toggleSelection(candidate) },
                modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = candidate.name },
            )
        }
        Column(Modifier.weight(1f)) {
            Text(candidate.name, style = MaterialTheme.typography.titleSmall)
            // With city "Oslo" and no country this gives "Oslo". With both null it is empty and
            // becomes null below, so the subtitle gets no leading separator.
            val place = listOfNotNull(candidate.city, candidate.country).joinToString(", ")
            val location = if (place.isBlank()) null else place
            val match = candidate.matchScore?.let { "match $it" }
            Text(
                listOfNotNull(location, candidate.headline, match).joinToString(" · "),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            FlowRow(
                Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                CandidateTags(candidate, uiState)
            }
        }
        Column(horizontalAlignment = Alignment.End) {
            // `toInt` drops any fraction, so 87.9 shows "87%". A missing score shows an en dash.
            Text(candidate.score?.let { "${it.toInt()}%" } ?: "–", style = MaterialTheme.typography.titleMedium)
            // A missing percentile still emits a Text, just with an empty string.
            Text(candidate.percentile?.let { "P${it.toInt()}" } ?: "", style = MaterialTheme.typography.labelSmall)
        }
    }
}

@Composable
fun ActionTextButton(onClose: () -> Unit, onConfirm: () -> Unit, label: String, busy: Boolean) {
    // `onClose` runs before `onConfirm`, so whatever is being closed is dismissed before the
    // action starts. `busy` only reaches the label; the button itself stays enabled.
    TextButton(onClick = {
        onClose()
        onConfirm()
    }) {
        ButtonLabel(label, busy)
    }
}
