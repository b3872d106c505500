/*
 * Two Compose screens for projects: a list that observes the "projects" collection from the
 * container's store, and an add/edit form for a single project. Tapping a list row opens the edit
 * route with that row's id, and the add button opens it with no id. The edit screen observes one
 * record, copies it once into local form state, checks that the title is filled in, builds a JSON
 * row, and then saves or deletes through ProjectRepository before going back. Text fields are kept
 * in one MutableState map. getStateValue reads that map, and putStateEntry replaces the whole map
 * so Compose sees a new value.
 */
package app.analytics

import app.data.remote.LocalAppContainer
import app.projects.ProjectRepository
import app.feature.Navigator
import com.fenlelix.onecareer.feature.projects.ProjectEditRoute
import app.action.LocalShellState
import app.ui.AppScaffold
import app.ui.LocalSnackbarHostState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.data.LocalRecord
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import app.ui3.rememberHapticHelper as rememberHaptic
import app.learn.PopupButton

/**
 * Holds both screens and the two map helpers that the edit form uses for its text fields.
 */
object ProjectScreens {

    // ── Single project create/edit screen ───────────────────────────────────
    @Composable
    fun projectEditScreen(nav: Navigator, projectId: String?) {
        // The edit screen. Edit mode uses the id passed in, and a null id means create mode. The
        // store, network status and auth all come from the container given by LocalAppContainer.
        val container = LocalAppContainer.current
        // The repository is remembered so every recomposition reuses one instance for saving and
        // deleting.
        val repo = remember { ProjectRepository(container) }
        // Read as a plain value, so a change in connectivity recomposes the screen and updates the
        // Save button and the delete check.
        val online = container.network.online.collectAsState().value
        val snackbarHost = LocalSnackbarHostState.current
        val haptic = rememberHaptic()
        // This scope runs the save, delete and snackbar calls, because those are suspend calls and
        // click handlers are not coroutines.
        val scope = rememberCoroutineScope()

        // ── Single-record fetch for edit mode ───────────────────────────────
        val projectFlow = remember(projectId) {
            // The flow is keyed on projectId, so a different id builds a new observation. With no
            // id, a one-shot null flow keeps the same types without touching the store.
            if (projectId != null) {
                container.store.observeRecord("projects", projectId, JsonObject.serializer())
            } else {
                kotlinx.coroutines.flow.flowOf(null)
            }
        }
        // Holds null until the first emission, and in create mode it stays null.
        val projectValue = projectFlow.collectAsState(initial = null)

        // Starts true only in create mode. Seeding sets it to false, and the save branch reads it
        // to choose between create and update.
        var isNew by remember { mutableStateOf(projectId == null) }

        // ── Local form state (two-way bound to fields) ──────────────────────
        val formFields = remember { mutableStateOf(mapOf<String, String>()) }
        // Set on every user edit and cleared after seeding and after a successful save.
        val dirtyState = remember { mutableStateOf(false) }
        // Uses the same "violet" default that seeding and saving apply to an empty colour.
        val colorState = remember { mutableStateOf("violet") }
        val visibilityState = remember { mutableStateOf(true) }
        // Guards the one-time copy from the record into the form.
        val seededState = remember { mutableStateOf(false) }
        // Tags are edited as one comma-separated string and split only when saving.
        val tagsState = remember { mutableStateOf("") }
        // Error message
        val titleError = remember { mutableStateOf<String?>(null) }
        // Saving state
        val saving = remember { mutableStateOf(false) }
        // Dialog state
        val showDeletePopup = remember { mutableStateOf(false) }

        // ── Seeded once from the single-record fetch ────────────────────────
        LaunchedEffect(projectValue.value) {
            // Runs on each new record emission. Anything that is not a LocalRecord holding a
            // JsonObject returns early and leaves seededState false, so a later emission can still
            // fill the form.
            val record = (projectValue.value as? LocalRecord<*>)?.item as? JsonObject ?: return@LaunchedEffect
            // Only the first usable record fills the form. Later emissions for the same id, such
            // as after a sync, would otherwise overwrite what the user has typed.
            if (seededState.value) return@LaunchedEffect
            // A missing key, a non-primitive value or a JSON null all become "", so the form never
            // holds null.
            val text = { key: String -> (record[key] as? JsonPrimitive)?.contentOrNull ?: "" }
            // Switches to edit mode once data arrives, which also hides the loading indicator.
            isNew = false

            // Prefill form from project fields.
            formFields.value = mapOf(
                "title" to text("title"),
                "description" to text("description"),
                "start_date" to text("start_date"),
                "deadline" to text("deadline"),
            )
            // A JSON array like ["x","y"] becomes "x, y". Non-primitive and null elements are
            // dropped, and a missing or non-array value gives "".
            tagsState.value = (record["tags"] as? JsonArray)
                ?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
                ?.joinToString(", ") ?: ""

            // An empty or missing colour falls back to "violet".
            colorState.value = text("color_key").ifEmpty { "violet" }

            // A missing value, or one that cannot be read as a boolean, defaults to visible.
            visibilityState.value = (record["is_visible"] as? JsonPrimitive)?.booleanOrNull ?: true

            // Seeding is not a user edit, so the dirty flag is cleared after the programmatic
            // writes above.
            dirtyState.value = false
            // Set last, after every field is filled, so the guard only closes once a full copy has
            // been made.
            seededState.value = true
        }

        // ── Screen title ────────────────────────────────────────────────────
        val screenTitle = if (projectId == null) "Add project" else "Edit project"

        // ── Scaffold content ────────────────────────────────────────────────
        AppScaffold(
            title = screenTitle,
            onBack = nav::back,
            scrollable = false,
            actions = {
                // Delete opens the confirmation popup; it needs a connection.
                if (projectId != null) {
                    // Deleting needs a connection. When offline, the popup is not opened and a
                    // snackbar explains why.
                    IconButton(
                        onClick = {
                            if (online) {
                                showDeletePopup.value = true
                            } else {
                                // showSnackbar suspends, so it is launched on the screen's scope.
                                scope.launch { snackbarHost.showSnackbar("You're offline") }
                            }
                        },
                    ) {
                        Icon(Icons.Default.Delete, contentDescription = "Delete")
                    }
                }
            },
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Shown while an existing project is still loading.
                    if (!isNew && projectValue.value == null) {
                        // Appears only in edit mode before the first record arrives, because
                        // seeding flips isNew to false.
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
                    }

                    // Project Name
                    OutlinedTextField(
                        value = getStateValue(formFields, "title"),
                        onValueChange = { v ->
                            putStateEntry(formFields, "title", v)
                            titleError.value = null
                            dirtyState.value = true
                        },
                        label = { Text("Project name") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                        isError = titleError.value != null,
                    )

                    // Project Description
                    OutlinedTextField(
                        value = getStateValue(formFields, "description"),
                        onValueChange = { v ->
                            putStateEntry(formFields, "description", v)
                            dirtyState.value = true
                        },
                        label = { Text("Project description") },
                        modifier = Modifier.fillMaxWidth(),
                        minLines = 3,
                    )

                    // Tags
                    OutlinedTextField(
                        value = tagsState.value,
                        onValueChange = { v ->
                            tagsState.value = v
                            dirtyState.value = true
                        },
                        label = { Text("Tags") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                    )

                    // Project Color
                    OutlinedTextField(
                        value = colorState.value,
                        onValueChange = { v ->
                            colorState.value = v
                            dirtyState.value = true
                        },
                        label = { Text("Colour") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                    )

                    // Visibility
                    run {
                        // Reads the switch state once for this block.
                        val visValue = visibilityState.value
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            // The weight lets the label column take the remaining width, which
                            // keeps the switch at the end of the row.
                            Column(modifier = Modifier.weight(1f)) {
                                Text(
                                    text = "Visibility",
                                    style = MaterialTheme.typography.bodyLarge,
                                    color = MaterialTheme.colorScheme.onSurface,
                                )
                                Text(
                                    text = "Visible to students",
                                    style = MaterialTheme.typography.bodySmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                            }
                            // Each toggle marks the form dirty and gives a confirming haptic.
                            Switch(
                                checked = visValue,
                                onCheckedChange = { v ->
                                    visibilityState.value = v
                                    dirtyState.value = true
                                    haptic.confirm()
                                },
                            )
                        }
                    }

                    // Start date
                    OutlinedTextField(
                        value = getStateValue(formFields, "start_date"),
                        onValueChange = { v ->
                            putStateEntry(formFields, "start_date", v)
                            dirtyState.value = true
                        },
                        label = { Text("Start date") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                    )

                    // Deadline
                    OutlinedTextField(
                        value = getStateValue(formFields, "deadline"),
                        onValueChange = { v ->
                            putStateEntry(formFields, "deadline", v)
                            dirtyState.value = true
                        },
                        label = { Text("Deadline") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                    )

                    // Save button
                    Button(
                        onClick = {
                            if (getStateValue(formFields, "title").isBlank()) {
                                // Blank covers whitespace-only names such as "   ". The message
                                // sets isError on the title field, and the next keystroke in that
                                // field clears it.
                                titleError.value = "Enter a project name"
                                haptic.reject()
                            } else {
                                // Set before the coroutine starts, so the Button's enabled check
                                // (online and not saving) blocks a second tap while the save is
                                // running.
                                saving.value = true
                                scope.launch {
                                    try {
                                        // The row is built from current state when the coroutine
                                        // runs. Start date and deadline are left out when blank
                                        // rather than sent as empty strings.
                                        val row = buildJsonObject {
                                            put("title", JsonPrimitive(getStateValue(formFields, "title")))
                                            put("description", JsonPrimitive(getStateValue(formFields, "description")))
                                            // Splits on commas, trims each part and drops empty
                                            // parts. For example, "a, b,,c " becomes
                                            // ["a","b","c"], and a blank string becomes [].
                                            put("tags", JsonArray(
                                                if (tagsState.value.isBlank()) emptyList()
                                                else tagsState.value.split(",").map { it.trim() }.filter { it.isNotEmpty() }.map { JsonPrimitive(it) }
                                            ))
                                            put("color_key", JsonPrimitive(colorState.value.ifEmpty { "violet" }))
                                            put("is_visible", JsonPrimitive(visibilityState.value))
                                            val startDate = getStateValue(formFields, "start_date")
                                            if (startDate.isNotBlank()) {
                                                put("start_date", JsonPrimitive(startDate))
                                            }
                                            val deadline = getStateValue(formFields, "deadline")
                                            if (deadline.isNotBlank()) {
                                                put("deadline", JsonPrimitive(deadline))
                                            }
                                        }
                                        // Copied to a local val so the null check below can
                                        // smart-cast it.
                                        val id = projectId
                                        // Create mode, or no id, passes a null id to saveProject.
                                        // Otherwise the existing id is passed. The second argument
                                        // is null in both cases.
                                        if (isNew || id == null) {
                                            repo.saveProject(null, null, row)
                                        } else {
                                            repo.saveProject(id, null, row)
                                        }
                                        // The dirty flag is cleared and the screen goes back only
                                        // after saveProject returns without throwing.
                                        dirtyState.value = false
                                        nav.back()
                                    } catch (e: Exception) {
                                        // Cancellation is rethrown so that a coroutine stopped by
                                        // leaving the screen is not reported as a failed save.
                                        if (e is CancellationException) throw e
                                        // Any other failure keeps the user on the form with their
                                        // input intact.
                                        snackbarHost.showSnackbar("Couldn't save project")
                                    } finally {
                                        // Runs on success, failure and cancellation, so the button
                                        // never stays disabled.
                                        saving.value = false
                                    }
                                }
                            }
                        },
                        enabled = online && !saving.value,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // A small spinner coloured onPrimary shows inside the button while saving.
                        if (saving.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.padding(end = 8.dp),
                                strokeWidth = 2.dp,
                                color = MaterialTheme.colorScheme.onPrimary,
                            )
                        }
                        Text(if (saving.value) "Saving…" else "Save")
                    }
                }
            },
        )

        // ── Delete confirmation dialog ──────────────────────────────────────
        if (showDeletePopup.value && projectId != null) {
            // Resolve display name from title field.
            val title = getStateValue(formFields, "title")
            // A blank title is shown as "Project" in the confirmation.
            val displayName = if (title.isBlank()) "Project" else title
            // Called with the type name, the id, the display name, a dismiss lambda and a confirm
            // lambda that receives the id to delete.
            PopupButton(
                "project",
                projectId,
                displayName,
                { showDeletePopup.value = false },
                { id ->
                    showDeletePopup.value = false
                    // The popup is closed first, then the delete runs. The screen goes back only
                    // on success, and on failure a snackbar is shown while the form stays open.
                    scope.launch {
                        try {
                            repo.deleteProject(id)
                            nav.back()
                        } catch (e: Exception) {
                            // Cancellation is rethrown, the same as in the save path.
                            if (e is CancellationException) throw e
                            snackbarHost.showSnackbar("Couldn't delete project")
                        }
                    }
                },
            )
        }
    }

    /**
     * Looks up a field in the form map. A missing key gives "", so text fields always get a
     * non-null value.
     */
    fun getStateValue(colorState: MutableState<Map<String, String>>, key: String) = colorState.value[key] ?: ""

    // ── Projects list screen ────────────────────────────────────────────────
    @Composable
    fun projectsScreen(nav: Navigator, projectId: String?) {
        // The list screen. It observes all project items and the signed-in user's profile.
        val container = LocalAppContainer.current
        val repo = remember { ProjectRepository(container) }
        val ctx = androidx.compose.ui.platform.LocalContext.current
        val shell = LocalShellState.current
        val scope = rememberCoroutineScope()

        // A counter that drives the effect below. Only a change in its value reruns that effect.
        val deleteSignal = remember { mutableIntStateOf(0) }

        val showConfirm = remember { mutableStateOf(false) }

        // ── Projects list ───────────────────────────────────────────────────
        val projectsFlow = remember { container.store.observeCollectionItems("projects") }
        // Null until the store's first emission. The content treats null as an empty list.
        val projects by projectsFlow.collectAsState(initial = null)

        // ── Signed-in user's profile ────────────────────────────────────────
        val meFlow = remember {
            // The user id is read once, when the flow is first remembered. With no signed-in user,
            // a one-shot null flow stands in for the profile.
            val userId = container.auth.currentUserId()
            if (userId != null) {
                container.store.observeRecord("profile", userId, JsonObject.serializer())
            } else {
                kotlinx.coroutines.flow.flowOf(null)
            }
        }
        val me by meFlow.collectAsState(initial = null)

        // ── Effect on delete ────────────────────────────────────────────────
        val sig = deleteSignal.value
        // Keyed on the counter value, so the effect also runs on first composition. The sig > 0
        // check skips that first run at 0.
        LaunchedEffect(sig) {
            if (sig > 0) {
                // On each later signal, this hides the confirmation and calls fetchProjects.
                showConfirm.value = false
                repo.fetchProjects()
            }
        }

        // Username of the signed-in user, if it is set.
        val username = (((me as? LocalRecord<*>)?.item as? JsonObject)?.get("username") as? JsonPrimitive)
            ?.contentOrNull
            ?.takeIf { it.isNotEmpty() && it != "null" }

        AppScaffold(
            title = "Projects",
            scrollable = false,
            onBack = nav::back,
            floatingActionButton = {
                FloatingActionButton(onClick = { nav.navigate(ProjectEditRoute()) }) {
                    // A route with no id opens the edit screen in create mode.
                    Icon(Icons.Default.Add, contentDescription = "Add project")
                }
            },
            content = {
                val rows = projects.orEmpty()
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The username is taken from the profile record's "username" field. An empty
                    // value, or the literal text "null", counts as absent, and then no header item
                    // is added.
                    if (username != null) {
                        item {
                            Text(username, style = MaterialTheme.typography.labelLarge)
                        }
                    }
                    // Each row is a JsonObject. A missing id becomes "" in the route, and a blank
                    // or missing title is shown as "Project".
                    items(rows) { row ->
                        val id = (row["id"] as? JsonPrimitive)?.contentOrNull.orEmpty()
                        val title = (row["title"] as? JsonPrimitive)?.contentOrNull.orEmpty()
                        // Tapping the whole item opens the edit screen for that row's id.
                        ListItem(
                            headlineContent = { Text(title.ifBlank { "Project" }) },
                            modifier = Modifier.fillMaxWidth().clickable { nav.navigate(ProjectEditRoute(id)) },
                        )
                    }
                }
            },
        )
    }

    /**
     * Writes one field of the form map.
     */
    fun putStateEntry(startDateState: MutableState<Map<String, String>>, key: String, v: String) {
        // Builds a new map with the key added or replaced, for example {"title":"A"} plus ("title"
        // to "AB") gives {"title":"AB"}. Assigning a new map is what makes state readers
        // recompose. An identical value compares equal and causes no recomposition.
        startDateState.value = startDateState.value + (key to v)
    }
}
