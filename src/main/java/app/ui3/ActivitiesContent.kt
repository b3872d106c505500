package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.action.ShellState
import app.actions2.pullToRefresh
import app.activities.ActivityDoneSnackbarEffect
import app.activities.ActivityFetchLambda
import app.activities.ReminderChoice
import app.ai.chat.NetworkChatException
import app.ai.chat.toAppException
import app.ai.ui.HapticHelper
import app.data.OutboxSpec
import app.data.RowKeys
import app.data.remote.AppContainer
import app.feature.Navigator
import app.state.Selection
import app.ui.LocalSnackbarHostState
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import com.fenlelix.onecareer.feature.activities.ActivityRow
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The tasks screen's pieces (app/ui3/ActivitiesScreen.kt calls them), written from that screen,
// the loaders of its other versions (app/activities/ActivityListLoader.kt, flow/ActivityLoader.kt)
// and its save lambda (app/screens/ActionLambda2.kt case 1).

/**
 * Fetches the open and recently closed activities into the local store; rows reach the screen
 * through the store. A network failure shows the offline notice, any other the error.
 */
internal fun loadActivities(
    scope: CoroutineScope,
    repository: ActivityRepository,
    rows: State<List<Selection<ActivityRow>>?>,
    container: AppContainer,
    done: MutableState<Boolean>,
    refreshError: MutableState<String?>,
    refreshNotice: MutableState<String?>,
) {
    scope.launch {
        try {
            container.dataSource.fetchAndStore("activities", null, RowKeys(sort = "due_date"), ActivityFetchLambda(repository))
            refreshError.value = null
            refreshNotice.value = null
            rows.value?.forEach { scheduleReminder(container.appContext, it.item) }
        } catch (t: Throwable) {
            val e = t.toAppException()
            if (e is NetworkChatException) refreshNotice.value = "Offline \u2014 showing saved tasks"
            else refreshError.value = e.message ?: "Couldn't load tasks"
        }
        done.value = true
    }
}

/** Opens the task the route names once the rows hold it. */
internal fun openRequestedTask(
    open: MutableState<String?>,
    rows: State<List<Selection<ActivityRow>>?>,
    editing: MutableState<Selection<ActivityRow>?>,
) {
    val id = open.value ?: return
    val match = rows.value?.firstOrNull { it.id == id } ?: return
    editing.value = match
    open.value = null
}

@Composable
internal fun TasksTopBarActions(startVoiceInput: () -> Unit, nav: Navigator) {
    IconButton(onClick = startVoiceInput) { Icon(Icons.Outlined.Mic, contentDescription = "Say the task") }
}

@Composable
internal fun NewTaskButton(pendingTitle: MutableState<String?>) {
    FloatingActionButton(onClick = { pendingTitle.value = "" }) { Icon(Icons.Filled.Add, contentDescription = "New task") }
}

/** Open or done tasks; the box ticks a task off (or back on), a tap edits it. */
@Composable
internal fun ActivitiesList(
    scope: CoroutineScope,
    repository: ActivityRepository,
    rows: State<List<Selection<ActivityRow>>?>,
    container: AppContainer,
    done: MutableState<Boolean>,
    refreshError: MutableState<String?>,
    refreshNotice: MutableState<String?>,
    haptic: HapticHelper,
    shellState: ShellState,
    colors: ColorScheme,
    filter: MutableState<String>,
    pendingTitle: MutableState<String?>,
    pendingDelete: MutableState<Selection<ActivityRow>?>,
    editing: MutableState<Selection<ActivityRow>?>,
) {
    // A row with completion criteria asks once before it is ticked off.
    val pendingAck = remember { mutableStateOf<Selection<ActivityRow>?>(null) }
    val snackbar = LocalSnackbarHostState.current
    // Ticking off shows "Done" with Undo (or why it can't be done yet); unticking reopens the task.
    fun complete(selected: Selection<ActivityRow>, force: Boolean) = scope.launch {
        if (selected.item.done) repository.resetStatus(selected)
        else ActivityDoneSnackbarEffect(repository, selected, force, haptic, snackbar, pendingAck).run()
    }
    Row(Modifier.padding(horizontal = 16.dp)) {
        FilterChip(selected = filter.value == "open", onClick = { filter.value = "open" }, label = { Text("Open") })
        FilterChip(selected = filter.value == "done", onClick = { filter.value = "done" }, label = { Text("Done") }, modifier = Modifier.padding(start = 8.dp))
    }
    listOfNotNull(refreshNotice.value, refreshError.value).forEach {
        Text(it, color = colors.error, modifier = Modifier.padding(horizontal = 16.dp))
    }
    val list = rows.value
    val shown = list?.filter { it.item.done == (filter.value == "done") }
        ?.sortedWith(compareByDescending<Selection<ActivityRow>> { it.item.pinned == true }.thenBy { it.item.day ?: LocalDate.MAX })
    // Pulled down, the list is fetched again (the screen's own load), refreshing until it is stored.
    pullToRefresh(!done.value, { done.value = false; loadActivities(scope, repository, rows, container, done, refreshError, refreshNotice) }) {
        when {
            shown == null -> Text("Loading\u2026", modifier = Modifier.padding(16.dp))
            shown.isEmpty() -> Text(if (filter.value == "open") "Nothing to do \u2014 add a task" else "No finished tasks yet", modifier = Modifier.padding(16.dp))
            else -> LazyColumn {
                items(shown, key = { it.id }) { selected ->
                    val row = selected.item
                    // "Swipe right when it's done": the swipe ticks the row off as its box does.
                    val swipe = rememberSwipeToDismissBoxState(confirmValueChange = { value ->
                        if (value == SwipeToDismissBoxValue.StartToEnd) complete(selected, false)
                        false
                    })
                    SwipeToDismissBox(swipe, backgroundContent = {}, enableDismissFromEndToStart = false) {
                    Row(Modifier.fillMaxWidth().background(colors.surface).clickable { editing.value = selected }.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = row.done, onCheckedChange = { complete(selected, false) })
                        Column(Modifier.weight(1f)) {
                            Text(row.title, style = MaterialTheme.typography.bodyLarge)
                            row.day?.let { Text(it.toString(), style = MaterialTheme.typography.bodySmall, color = colors.onSurfaceVariant) }
                        }
                        IconButton(onClick = { pendingDelete.value = selected }) { Icon(Icons.Outlined.Delete, contentDescription = "Delete ${row.title}") }
                    }
                    }
                }
            }
        }
    }
    pendingAck.value?.let { selected ->
        AlertDialog(
            onDismissRequest = { pendingAck.value = null },
            confirmButton = { TextButton(onClick = { pendingAck.value = null; complete(selected, true) }) { Text("Mark done") } },
            dismissButton = { TextButton(onClick = { pendingAck.value = null }) { Text("Not yet") } },
            title = { Text("Done as agreed?") },
            text = { Text(selected.item.completionCriteria.orEmpty()) },
        )
    }
}

/** Creates the new task; the sheet closes once it is stored. */
internal fun saveTask(
    scope: CoroutineScope,
    repository: ActivityRepository,
    haptic: HapticHelper,
    shellState: ShellState,
    pendingTitle: MutableState<String?>,
    edited: ActivityRow,
    onSaved: () -> Unit,
    onFailed: (String) -> Unit,
) {
    scope.launch {
        runCatching {
            repository.createActivity(edited.title, edited.description, edited.day, edited.reminderInstant(), edited.priority ?: 3)
        }.onSuccess {
            haptic.confirm()
            onSaved()
            pendingTitle.value = null
        }.onFailure { onFailed(it.message ?: "Couldn't save the task") }
    }
}

internal fun updateTask(
    scope: CoroutineScope,
    repository: ActivityRepository,
    selected: Selection<ActivityRow>,
    haptic: HapticHelper,
    shellState: ShellState,
    editing: MutableState<Selection<ActivityRow>?>,
    edited: ActivityRow,
    onSaved: () -> Unit,
    onFailed: (String) -> Unit,
) {
    scope.launch {
        runCatching {
            repository.updateActivity(selected, edited.title, edited.description, edited.day, edited.reminderInstant(), edited.pinned == true)
        }.onSuccess {
            haptic.confirm()
            onSaved()
            editing.value = null
        }.onFailure { onFailed(it.message ?: "Couldn't save the task") }
    }
}

private fun ActivityRow.reminderInstant(): Instant? = reminderAt?.let { runCatching { Instant.parse(it) }.getOrNull() }

/** Deletes the task locally and queues its delete. */
@Composable
internal fun DeleteTaskButton(
    pendingDelete: MutableState<Selection<ActivityRow>?>,
    selected: Selection<ActivityRow>,
    haptic: HapticHelper,
    repository: ActivityRepository,
    scope: CoroutineScope,
    shellState: ShellState,
) {
    TextButton(onClick = {
        pendingDelete.value = null
        haptic.confirm()
        scope.launch {
            repository.store.dataSource.runSync(OutboxSpec(kind = "delete", target = "activities", filter = "id=eq.${selected.id}"), "activities", selected.id)
        }
    }) { Text("Delete") }
}

@Composable
internal fun KeepTaskButton(pendingDelete: MutableState<Selection<ActivityRow>?>) {
    TextButton(onClick = { pendingDelete.value = null }) { Text("Keep") }
}

@Composable
internal fun DeleteTaskTitle() = Text("Delete this task?")

@Composable
internal fun DeleteTaskText(selected: Selection<ActivityRow>) = Text("\u201c${selected.item.title}\u201d goes from every device.")

/**
 * The editor's fields and Save: the reminder choice becomes a time (none, an hour from now, 09:00
 * on the due day, 18:00 the day before; a time already past gives none), and no choice keeps the
 * row's own reminder.
 */
@Composable
internal fun TaskEditorFields(
    colors: ColorScheme,
    row: ActivityRow?,
    onDone: (ActivityRow, () -> Unit, (String) -> Unit) -> Unit,
    title: MutableState<String>,
    description: MutableState<String>,
    today: LocalDate,
    day: MutableState<LocalDate>,
    reminder: MutableState<ReminderChoice?>,
    pinned: MutableState<Boolean>,
    saving: MutableState<Boolean>,
) {
    val error = remember { mutableStateOf<String?>(null) }
    Column(Modifier.padding(16.dp)) {
        OutlinedTextField(title.value, { title.value = it.take(200) }, label = { Text("Title") }, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(description.value, { description.value = it }, label = { Text("Notes") }, modifier = Modifier.fillMaxWidth())
        Row {
            listOf("Today" to today, "Tomorrow" to today.plusDays(1)).forEach { (label, date) ->
                FilterChip(selected = day.value == date, onClick = { day.value = date }, label = { Text(label) }, modifier = Modifier.padding(end = 8.dp))
            }
        }
        Row {
            ReminderChoice.entries.forEach { choice ->
                FilterChip(selected = reminder.value == choice, onClick = { reminder.value = choice }, label = { Text(choice.label) }, modifier = Modifier.padding(end = 4.dp))
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Pin to top", Modifier.weight(1f))
            Switch(pinned.value, { pinned.value = it })
        }
        error.value?.let { Text(it, color = colors.error) }
        Button(
            enabled = !saving.value && title.value.isNotBlank(),
            onClick = {
                saving.value = true
                val now = Instant.now()
                val zone = ZoneId.systemDefault()
                val choice = reminder.value
                val remindAt = if (choice == null) row?.reminderInstant() else when (choice) {
                    ReminderChoice.NONE -> null
                    ReminderChoice.IN_AN_HOUR -> now.plusSeconds(3600)
                    ReminderChoice.MORNING_OF -> day.value.atTime(LocalTime.of(9, 0))?.atZone(zone)?.toInstant()
                    ReminderChoice.EVENING_BEFORE -> day.value.minusDays(1).atTime(LocalTime.of(18, 0))?.atZone(zone)?.toInstant()
                }?.takeIf { it.isAfter(now) }
                val edited = (row ?: ActivityRow(id = "")).copy(
                    title = title.value,
                    description = description.value.takeIf { it.isNotBlank() },
                    dueDate = day.value.toString(),
                    reminderAt = remindAt?.toString(),
                    pinned = pinned.value,
                )
                onDone(edited, { saving.value = false }, { saving.value = false; error.value = it })
            },
        ) { Text("Save") }
    }
}
