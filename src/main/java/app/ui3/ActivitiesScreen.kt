/*
 * Renders the task list as a live view of the cached "activities" list, with the new-task sheet,
 * edit-task sheet and delete dialog layered on top of it. Each overlay is driven by one nullable
 * state: a non-null title, selection or pending deletion shows it, and setting that state back to
 * null hides it. The screen creates all state once and hands the same state objects to the list,
 * the sheets and the load and save helpers, so a change made by any of them recomposes the rest.
 */
package app.ui3

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.activities.ReminderChoice
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.state.Selection
import app.theme.LocalAppTheme
import app.ai.ui.AppScreen
import app.action.LocalShellState
import app.voice.rememberVoiceInput
import com.fenlelix.onecareer.feature.activities.ActivitiesRoute
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import com.fenlelix.onecareer.feature.activities.ActivityRow
import java.time.LocalDate

/**
 * Task list backed by the local `activities` store, with the new-task and edit-task sheets and the
 * delete confirmation dialog.
 */
@Composable
internal fun ActivitiesScreen(route: ActivitiesRoute, nav: Navigator) {
    val container = LocalAppContainer.current
    // Keyed on the container, so a different container yields a new repository and, through the
    // key on rows below, a fresh list subscription.
    val repository = remember(container) { ActivityRepository(container) }
    // The flow is collected with an initial null, so rows.value stays null until the cache emits
    // its first list, which keeps "not yet emitted" distinct from an empty list.
    val rows = remember(repository) {
        repository.store.cache().observeList("activities", ActivityRow.serializer())
    }.collectAsState(null)
    // Tied to this screen's composition, so coroutines the helpers launch on it are cancelled when
    // the screen leaves.
    val screenScope = rememberCoroutineScope()
    val shellState = LocalShellState.current
    val haptic = rememberHaptic()
    val colors = LocalAppTheme.current.colors
    val done = remember { mutableStateOf(false) }
    val refreshError = remember { mutableStateOf<String?>(null) }
    val refreshNotice = remember { mutableStateOf<String?>(null) }
    val filter = remember { mutableStateOf("open") }
    // Title for the new-task sheet; the sheet is shown while this is non-null.
    val pendingTitle = remember { mutableStateOf<String?>(null) }
    val editing = remember { mutableStateOf<Selection<ActivityRow>?>(null) }
    val pendingDelete = remember { mutableStateOf<Selection<ActivityRow>?>(null) }
    // Copied from the route once; remember has no key, so a later route value in the same
    // composition does not reset it.
    val open = remember { mutableStateOf(route.open) }
    // A recognised phrase becomes pendingTitle, which opens the new-task sheet prefilled with it.
    val startVoiceInput = rememberVoiceInput("Say the task") { pendingTitle.value = it }

    // Keyed on Unit, so loading starts once per entry into composition rather than on every
    // recomposition.
    LaunchedEffect(Unit) {
        loadActivities(screenScope, repository, rows, container, done, refreshError, refreshNotice)
    }
    // Keyed on both values so the lookup reruns when rows arrive after a task was already
    // requested, for example while the list is still null at first launch.
    LaunchedEffect(open.value, rows.value) {
        openRequestedTask(open, rows, editing)
    }

    AppScreen(
        title = "Tasks",
        subtitle = "Swipe right when it's done",
        actions = { TasksTopBarActions(startVoiceInput, nav) },
        floatingActionButton = { NewTaskButton(pendingTitle) },
    ) {
        ActivitiesList(
            screenScope, repository, rows, container, done, refreshError, refreshNotice,
            haptic, shellState, colors, filter, pendingTitle, pendingDelete, editing,
        )
    }

    pendingTitle.value?.let { title ->
        TaskEditorSheet(
            row = null,
            originalTitle = title,
            onDismiss = { pendingTitle.value = null },
            onDone = { edited, onSaved, onFailed ->
                saveTask(screenScope, repository, haptic, shellState, pendingTitle, edited, onSaved, onFailed)
            },
        )
    }

    editing.value?.let { selected ->
        val row = selected.item
        TaskEditorSheet(
            row = row,
            originalTitle = row.title,
            onDismiss = { editing.value = null },
            onDone = { edited, onSaved, onFailed ->
                updateTask(screenScope, repository, selected, haptic, shellState, editing, edited, onSaved, onFailed)
            },
        )
    }

    pendingDelete.value?.let { selected ->
        AlertDialog(
            onDismissRequest = { pendingDelete.value = null },
            confirmButton = { DeleteTaskButton(pendingDelete, selected, haptic, repository, screenScope, shellState) },
            dismissButton = { KeepTaskButton(pendingDelete) },
            title = { DeleteTaskTitle() },
            text = { DeleteTaskText(selected) },
        )
    }
}

/**
 * The task editor sheet: [row] is the task being edited, or null for a new task whose title starts
 * as [originalTitle] (cut to 200 characters).
 */
@Composable
private fun TaskEditorSheet(
    row: ActivityRow?,
    originalTitle: String,
    onDismiss: () -> Unit,
    onDone: (ActivityRow, () -> Unit, (String) -> Unit) -> Unit,
) {
    val colors = LocalAppTheme.current.colors
    val today = LocalDate.now()
    // Initialised only on the sheet's first composition; a 250-character voice title, for example,
    // keeps its first 200 characters.
    val title = remember { mutableStateOf(originalTitle.take(200)) }
    val description = remember { mutableStateOf(row?.description ?: "") }
    // New tasks and rows without a day start on today's date.
    val day = remember { mutableStateOf(row?.day ?: today) }
    // A row that already has a reminder time starts with no choice selected (null); every other
    // case starts at NONE.
    val reminder = remember { mutableStateOf(if (row?.reminderAt != null) null else ReminderChoice.NONE) }
    val pinned = remember { mutableStateOf(row?.pinned == true) }
    val saving = remember { mutableStateOf(false) }

    FormSheet(if (row == null) "New task" else "Edit task", onDismiss, false) {
        TaskEditorFields(colors, row, onDone, title, description, today, day, reminder, pinned, saving)
    }
}
