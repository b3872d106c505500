/*
 * Small composable pieces for list and settings screens that read state from MutableState holders
 * owned by the caller and write back into them from click handlers, instead of taking callbacks.
 * They only set flags or values, such as a pending status, a selected id or a dialog flag, and the
 * caller reacts to those changes. Reading each holder's value during composition makes the piece
 * recompose when that state changes.
 */
package app.activities.flow

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material.icons.outlined.DarkMode
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.applications.data.ApplicationsSummary
import app.hiring.SelectionState
import app.hiring.StatusLabels
import app.hiring.SubmitButtonContent
import app.interview.Feedback
import app.preferences.ThemeMode
import app.preferences.UserPreferences
import app.settings.AccountUiState
import app.ui.common.ClickableCard
import app.ui.common.EmptyState
import app.ui.common.LoadingButtonLabel
import app.ui.common.SettingsActionRow
import app.ui.common.SettingsValueRow
import app.ui.lists.AppIcons
import app.ui.lists.Loadable
import app.ui.style.RowTone
import app.ui.tabs.SegmentedTabs
import continuation.ActivityResult

@Composable
fun LazyItemScope.TaskListEmptyState(
    activeTab: MutableState<String>,
    showAddTask: MutableState<Boolean>
) {
    // Only the "done" tab gets the finished-tasks message with no action; every other tab value
    // shows the add-task prompt.
    if (activeTab.value == "done") {
        EmptyState(
            title = "Nothing done yet",
            sub = "Swipe a task to the right when you finish it — it lands here.",
            icon = AppIcons.Tasks
        )
    } else {
        // Remembered so the same click lambda is reused across recompositions; it only raises the
        // flag and leaves showing the add-task UI to the caller.
        val onAdd = remember { { showAddTask.value = true } }
        EmptyState(
            title = "You're all caught up",
            sub = "Add what you need to do next — a follow-up call, a form to fill, a course to finish.",
            action = onAdd, actionLabel = "Add task", icon = AppIcons.Tasks
        )
    }
}

// Offers at most the first six activities as selectable chips.
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.ActivityPickerChips(
    activities: MutableState<List<ActivityResult>>,
    selectedId: MutableState<String>
) {
    for (activity in activities.value.take(6)) {
        // Chips are matched by id; tapping the chip that is already selected sets the same id
        // again, so nothing here clears the selection.
        val selected = selectedId.value == activity.id
        FilterChip(
            selected = selected,
            onClick = { selectedId.value = activity.id },
            label = { Text(activity.title) }
        )
    }
}

@Composable
fun LazyItemScope.SummaryCardItem(
    showDetails: MutableState<Boolean>,
    summary: MutableState<String>
) {
    ClickableCard(onClick = { showDetails.value = true }) {
        Text(summary.value)
    }
}

@Composable
fun LazyItemScope.ApplicationTabs(
    activeTab: MutableState<String>,
    applications: MutableState<Loadable<ApplicationsSummary>>
) {
    // Zero when the summary is not loaded or its item list is empty; e.g. 3 loaded items give "My
    // applications (3)", while 0 gives the bare label.
    val size = applications.value.dataOrNull()?.items?.size ?: 0
    val tabs = listOf(
        "browse" to "Browse",
        "mine" to if (size > 0) "My applications ($size)" else "My applications"
    )
    SegmentedTabs(tabs, activeTab.value, { activeTab.value = it })
}

// Bottom bar actions: selected count, then one button per status.
@Composable
fun RowScope.BulkStatusActions(
    selection: MutableState<SelectionState>,
    pendingStatus: MutableState<String?>
) {
    Text(selection.value.selectedIds.size.toString(), Modifier.padding(start = 16.dp))
    // Takes the free width, so the status buttons sit at the row's end.
    Spacer(Modifier.weight(1f))
    // One button per StatusLabels pair; a click only records the status in pendingStatus for the
    // caller to act on, and every button is disabled while the selection is busy.
    for ((status, label) in StatusLabels) {
        TextButton(
            onClick = { pendingStatus.value = status },
            enabled = !selection.value.busy
        ) {
            Text(label)
        }
    }
}

@Composable
fun LazyItemScope.SubmitButtonItem(
    busy: MutableState<Boolean>,
    submitRequested: MutableState<Boolean>
) {
    val enabled = !busy.value
    val modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp)
    // The button only raises submitRequested; while busy is true it is disabled, so no new submit
    // can be requested during running work.
    val onSubmit = remember { { submitRequested.value = true } }
    Button(onClick = onSubmit, modifier = modifier, enabled = enabled, content = SubmitButtonContent)
}

@Composable
fun RowScope.FeedbackButtonLabel(
    feedback: MutableState<Feedback?>,
    scoringMode: MutableState<String>
) {
    // The label switches to "Score again" once feedback exists, and shows the loading text only
    // while scoringMode is "ai".
    LoadingButtonLabel(
        text = if (feedback.value != null) "Score again" else "Get AI feedback (uses credits)",
        loadingText = "Scoring…",
        loading = scoringMode.value == "ai"
    )
}

@Composable
fun LazyItemScope.SignOutItem(
    uiState: MutableState<AccountUiState>,
    confirmSignOut: MutableState<Boolean>
) {
    val label = if (uiState.value.signingOut) "Signing out…" else "Sign out"
    // Clicks made while a sign-out is in progress are ignored; otherwise a click only opens the
    // confirmation through confirmSignOut.
    SettingsActionRow(
        label,
        Icons.AutoMirrored.Outlined.Logout,
        RowTone.Destructive,
        { if (!uiState.value.signingOut) confirmSignOut.value = true }
    )
}

@Composable
fun LazyItemScope.ThemeItem(
    showThemePicker: MutableState<Boolean>,
    preferences: MutableState<UserPreferences>
) {
    // The when has no else branch, so a new ThemeMode value needs its own label here before this
    // compiles.
    val label = when (preferences.value.themeMode) {
        ThemeMode.SYSTEM -> "Same as phone"
        ThemeMode.LIGHT -> "Light"
        ThemeMode.DARK -> "Dark"
    }
    SettingsValueRow(Icons.Outlined.DarkMode, "Theme", label, { showThemePicker.value = true })
}
