/*
 * Builds composable lambdas for the campaign screen's bars, rows, buttons and icons. Each function
 * captures its arguments and returns a @Composable () -> Unit, so the caller decides where the
 * content is emitted. Parameters typed as State are read inside the lambda, so recomposition sees
 * their latest values. Plain values such as the CampaignUiState passed to candidateRow are fixed
 * when the lambda is built.
 */
package app.ui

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
import androidx.compose.ui.unit.dp
import app.components.StatusChip
import app.components.ToolbarAction
import app.icons.addContactIcon
import app.tasks.ChecklistAction
import app.tasks.ChecklistItem
import app.theme.ChipTone
import kotlinx.coroutines.CoroutineScope

/** Bottom bar on the second tab, shown only while candidates are selected. */
internal fun selectionBottomBar(
    canSubmit: Boolean,
    selectedTab: State<Int>,
    uiState: State<CampaignUiState>,
    pendingAction: State<*>,
): @Composable () -> Unit = {
    if (selectedTab.value == 1) {
        // The bar appears only on tab index 1, with at least one selected id and canSubmit true.
        // With two ids selected but canSubmit false, nothing is drawn.
        if (uiState.value.selectedIds.isNotEmpty() && canSubmit) {
            BottomAppBar {
                // The State holders themselves are passed on, not their values, so
                // SelectionBarActions reads the current values on each recomposition.
                SelectionBarActions(uiState, pendingAction)
            }
        }
    }
}

/** One candidate line: optional selection box, name and details, score column. */
@OptIn(ExperimentalLayoutApi::class)
internal fun candidateRow(
    selectable: Boolean,
    uiState: CampaignUiState,
    candidate: Candidate,
    viewModel: CampaignViewModel,
): @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The box is drawn only when selectable is true. Its checked value comes from membership
        // in selectedIds, and a tap reports the new value to toggleCandidate.
        if (selectable) {
            Checkbox(
                checked = uiState.selectedIds.contains(candidate.id),
                onCheckedChange = { checked -> toggleCandidate(viewModel, candidate, checked) },
                modifier = Modifier.semantics { contentDescription = candidate.name },
            )
        }
        // weight(1f) gives the text column the width left over after the checkbox and the score
        // column, so long details never push the score off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(candidate.name, style = MaterialTheme.typography.titleSmall)
            // listOfNotNull drops a null role or company before joining. Role "Engineer" with a
            // null company gives "Engineer", and both null gives an empty string, which the next
            // step discards as blank.
            val roleAndCompany = listOfNotNull(candidate.role, candidate.company).joinToString(", ")
            // The parts that remain are joined with a middle dot. Role "Engineer", location "Oslo"
            // and matchRank 3 give "Engineer · Oslo · match 3".
            val details = listOfNotNull(
                if (roleAndCompany.isBlank()) null else roleAndCompany,
                candidate.location,
                candidate.matchRank?.let { "match $it" },
            ).joinToString(" \u00b7 ")
            Text(
                details,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // FlowRow wraps the tags onto further lines when they exceed the column width.
            FlowRow(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                CandidateTags(candidate, uiState)
            }
        }
        // toInt drops any fraction, so a score of 87.9 shows as "87%". A null score shows an en
        // dash and a null percentile shows an empty text, so the column keeps both lines.
        Column(horizontalAlignment = Alignment.End) {
            Text(
                candidate.score?.let { "${it.toInt()}%" } ?: "\u2013",
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                candidate.percentile?.let { "P${it.toInt()}" } ?: "",
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/** Text button that runs both callbacks when clicked. */
internal fun dialogButton(
    onClick: () -> Unit,
    onDone: () -> Unit,
    label: String,
    emphasized: Boolean,
): @Composable () -> Unit = {
    TextButton(onClick = { onClick(); onDone() }) {
        // The click handler calls onClick before onDone, so the button's action runs before
        // whatever onDone does.
        ButtonLabel(label, emphasized)
    }
}

/** A checklist entry that toggles on tap, with an optional follow-up action below it. */
internal fun checklistRow(
    checked: Boolean,
    onToggle: () -> Unit,
    item: ChecklistItem,
    onAction: (ChecklistAction) -> Unit,
): @Composable () -> Unit = {
    Column {
        // The whole block is toggleable with Role.Checkbox, so a tap anywhere on the title or
        // description flips the entry through onToggle.
        Column(
            modifier = Modifier
                .toggleable(value = checked, role = Role.Checkbox, onValueChange = { onToggle() })
                .padding(12.dp),
        ) {
            Row(verticalAlignment = Alignment.Top) {
                // onCheckedChange is null, which makes this box display-only, so a tap is handled
                // once by the parent toggleable and not twice.
                Checkbox(checked = checked, onCheckedChange = null)
                Spacer(Modifier.width(8.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f, fill = false) lets the title take only the width it needs, up
                        // to what remains, which leaves room for the chip beside it.
                        Text(
                            item.title,
                            modifier = Modifier.weight(1f, fill = false),
                            style = MaterialTheme.typography.titleSmall,
                        )
                        // The "Do first" chip shows only for priority items that are still
                        // unchecked, so checking an item hides it.
                        if (item.isPriority && !checked) {
                            Spacer(Modifier.width(6.dp))
                            StatusChip("Do first", ChipTone.Priority)
                        }
                    }
                    Text(
                        item.description,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
        // Copying the property to a local allows the smart cast to non-null, and the click lambda
        // captures this value.
        val action = item.action
        if (action != null) {
            Row(modifier = Modifier.padding(start = 48.dp, bottom = 4.dp)) {
                TextButton(onClick = { onAction(action) }) {
                    ActionLabel(action)
                }
            }
        }
    }
}

/** Toolbar entry for adding a contact. */
internal fun addContactButton(
    canAdd: Boolean,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    showAddContact: MutableState<Boolean>,
): @Composable () -> Unit = {
    val icon = addContactIcon()
    ToolbarAction("Add contact", icon, false, {
        // The button is drawn whatever canAdd is. canAdd, showAddContact and the snackbar host are
        // all handed to onAddContactClick, which handles the click.
        onAddContactClick(canAdd, scope, showAddContact, snackbarHostState)
    })
}

/** Shows one of two icons depending on the flag. */
internal fun toggleIcon(
    useFirst: Boolean,
    first: ImageVector,
    second: ImageVector,
    contentDescription: String?,
): @Composable () -> Unit = {
    Icon(if (useFirst) first else second, contentDescription)
}
