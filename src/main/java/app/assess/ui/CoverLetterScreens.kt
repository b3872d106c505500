/*
 * Builds the Compose screens for cover letters: a searchable list with swipe-to-delete, a creation
 * sheet, a paragraph editor and a read-only preview with sharing. Each screen makes its own
 * CoverLetterStore from the repository holder and draws rows it watches through the client's live
 * queries, so writes made through the store reach the UI through those flows, not through return
 * values. The editor keeps a local LetterBody and a saving flag. An edit sets the flag, an effect
 * persists the body and clears the flag, and leaving the screen or opening the preview writes any
 * edit still pending. The list hides a row as soon as its delete starts and shows it again if the
 * delete fails.
 */
package app.assess.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.actions2.AppScaffold
import app.actions2.LocalSnackbarHostState
import app.actions2.SwipeAction
import app.components.AppSheet
import app.components.AssistedTextField
import app.components.SwipeActionBox
import app.components.rememberCompactScreen
import app.components.trashIcon
import app.garvenex.LengthOption
import app.garvenex.LetterBody
import app.garvenex.LetterBrief
import app.garvenex.LetterStatus
import app.garvenex.fromJson
import app.garvenex.ToneOption
import app.dates.DatePattern
import app.di.LocalRepositoryHolder
import app.live.LiveRow
import app.menu.NavController
import app.profile.LocalProfileRepositoryHolder
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.garvenex.GarveNexRoute
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Editor screen for a single cover letter. */
@Composable
fun CoverLetterEditorScreen(id: String, nav: NavController) {
    val client = LocalRepositoryHolder.current
    // The store is rebuilt only when the repository holder changes, so effects and callbacks keep
    // the same instance across recompositions.
    val store = remember(client) { CoverLetterStore(client) }
    // The watched row is null until it exists locally. The refresh effect below pulls it in, and
    // later changes to the row emit again.
    val letterFlow = remember(store, id) { store.client.live().watchOne(store.table, id, LetterRow.serializer()) }
    val letter by letterFlow.collectAsState(initial = null)
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbarHostState.current
    val compact = rememberCompactScreen()
    // Keyed on id, so opening another letter starts from null and the seeding effect fills the
    // editor again from the new row.
    val body = remember(id) { mutableStateOf<LetterBody?>(null) }
    // True from the moment a local edit is made until it has been written. The remote-sync effect,
    // the auto-save effect, the Preview button and the dispose flush all read it to decide whether
    // an edit is pending.
    val saving = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    val menuOpen = remember { mutableStateOf(false) }
    val jobDetailsSheet = remember { mutableStateOf(false) }
    val deleteSheet = remember { mutableStateOf(false) }
    val letterRow = letter?.item
    // rememberUpdatedState lets the dispose callback and the Preview coroutine read the newest row
    // and body. Both outlive the composition that created them, so values they captured at
    // creation could be stale.
    val latestRow = rememberUpdatedState(letterRow)
    val latestBody = rememberUpdatedState(body.value)

    // Restarts when id changes. A failed refresh only shows a snackbar, and any row already cached
    // locally stays on screen.
    LaunchedEffect(id) {
        loading.value = true
        runCatching { store.refresh(id) }
            .onFailure { e -> snackbar.showSnackbar("Couldn't load the letter — ${e.message}") }
        loading.value = false
    }

    // Seed the editor once the letter arrives.
    LaunchedEffect(letterRow?.id) {
        // Fills only an empty editor, so a body already loaded is not replaced when this effect
        // runs again.
        if (letterRow != null && body.value == null) {
            body.value = LetterBody.fromJson(letterRow.body)
        }
    }

    // Take remote changes while no local edit is waiting to be saved.
    LaunchedEffect(letterRow?.updatedAt, letterRow?.body) {
        // Skipped while saving is true, so a row update arriving during an edit cannot overwrite
        // unsaved typing. Once the flag is clear, each change to updatedAt or body replaces the
        // local body with the parsed row body.
        if (letterRow != null && !saving.value) {
            body.value = LetterBody.fromJson(letterRow.body)
        }
    }

    // Auto-save: persist the content after edits so switching screens never loses work.
    LaunchedEffect(body.value, saving.value) {
        // Keyed on the body and the flag, so each keystroke cancels the previous run and starts a
        // new one. A save in progress is then cancelled, which is why CancellationException is
        // rethrown instead of being shown as an error.
        val row = latestRow.value ?: return@LaunchedEffect
        val current = body.value ?: return@LaunchedEffect
        // After a save, clearing saving restarts this effect once more. That run does nothing
        // because the flag is now false.
        if (saving.value) {
            runCatching { store.saveBody(row.id, current) }
                .onFailure { e -> if (e is CancellationException) throw e; snackbar.showSnackbar("Couldn't save — ${e.message}") }
            // Cleared on failure as well. A failed save is not retried until the next edit sets
            // the flag again or the screen is left.
            saving.value = false
        }
    }

    // Flush a pending edit when the screen goes away.
    DisposableEffect(id) {
        // Runs when id changes or the screen leaves composition. The write is launched on the
        // client's appScope because the screen's rememberCoroutineScope is cancelled once it
        // leaves composition.
        onDispose {
            val row = latestRow.value
            val current = latestBody.value
            // Writes only when an edit is still pending, for example one whose auto-save run was
            // cancelled by navigating away.
            if (saving.value && row != null && current != null) {
                client.appScope.launch { store.saveBody(row.id, current) }
            }
        }
    }

    val displayTitle = letterRow?.displayTitle ?: "Cover letter"
    // Counts words by splitting each trimmed paragraph on runs of whitespace and dropping empty
    // pieces. An empty paragraph adds 0, and "  two  words " adds 2. A null body gives no subtitle
    // at all.
    val wordInfo = body.value?.let { currentBody ->
        val words = currentBody.paragraphs.sumOf { it.trim().split(Regex("\\s+")).count { w -> w.isNotEmpty() } }
        "$words words" + if (saving.value) " · saving…" else " · saved"
    }
    AppScaffold(
        title = displayTitle,
        onBack = nav::back,
        subtitle = wordInfo,
        showDivider = false,
        actions = {
            IconButton(onClick = { menuOpen.value = true }) {
                Icon(Icons.Filled.MoreVert, contentDescription = "More")
            }
            DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                // Menu items only close the menu and raise a sheet flag. The sheets themselves are
                // composed after the scaffold, driven by those flags.
                DropdownMenuItem(
                    text = { Text("Job details") },
                    onClick = {
                        menuOpen.value = false
                        jobDetailsSheet.value = true
                    },
                )
                DropdownMenuItem(
                    text = { Text("Delete") },
                    onClick = {
                        menuOpen.value = false
                        deleteSheet.value = true
                    },
                )
            }
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                onClick = {
                    scope.launch {
                        // Saves a pending edit before navigating, so the preview, which parses the
                        // stored row, shows the latest text. If that save fails, the snackbar
                        // appears and the editor stays open.
                        val row = latestRow.value
                        val current = latestBody.value
                        if (saving.value && row != null && current != null) {
                            val saved = runCatching { store.saveBody(row.id, current) }
                                .onFailure { e -> snackbar.showSnackbar("Couldn't save — ${e.message}") }
                                .isSuccess
                            if (!saved) return@launch
                            // Cleared here so the auto-save effect and the dispose flush do not
                            // write the same body again.
                            saving.value = false
                        }
                        // With nothing pending, this is reached directly without any write.
                        nav.openCoverLetterPreview(id)
                    }
                },
            ) { Text("Preview") }
        },
        content = { padding ->
            val current = body.value
            if (letterRow == null || current == null) {
                // Shown until both the watched row and the seeded body exist.
                Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else {
                // itemsIndexed is given no key, so rows are identified by position. Moving or
                // deleting a paragraph shifts the indices and "Paragraph n" labels of those after
                // it.
                LazyColumn(Modifier.fillMaxSize().padding(padding).padding(horizontal = compact.horizontalPadding)) {
                    // Each callback copies the body captured at this composition and marks saving.
                    // Assigning a new body.value is what restarts the auto-save effect. Example
                    // for a move: moving index 2 to 1 in [a, b, c] removes c, giving [a, b], then
                    // inserts it at 1, giving [a, c, b].
                    itemsIndexed(current.paragraphs) { index, text ->
                        ParagraphItem(
                            index = index,
                            text = text,
                            count = current.paragraphs.size,
                            row = letterRow,
                            onTextChange = { newText ->
                                body.value = current.copy(
                                    paragraphs = current.paragraphs.toMutableList().also { it[index] = newText },
                                )
                                saving.value = true
                            },
                            onMove = { to ->
                                val paragraphs = current.paragraphs.toMutableList()
                                paragraphs.add(to, paragraphs.removeAt(index))
                                body.value = current.copy(paragraphs = paragraphs)
                                saving.value = true
                            },
                            onDelete = {
                                body.value = current.copy(
                                    paragraphs = current.paragraphs.filterIndexed { i, _ -> i != index },
                                )
                                saving.value = true
                            },
                        )
                    }
                }
            }
        },
    )

    // Composed only while a row exists. The sheet closes only after updateJob succeeds. On failure
    // it stays open with its typed values and a snackbar.
    if (jobDetailsSheet.value && letterRow != null) {
        JobDetailsDialog(
            row = letterRow,
            onDismiss = { jobDetailsSheet.value = false },
            onSave = { company, role, manager ->
                scope.launch {
                    // Uses the id of the row captured at this composition.
                    runCatching { store.updateJob(letterRow.id, company, role, manager) }
                        .onSuccess { jobDetailsSheet.value = false }
                        .onFailure { e -> snackbar.showSnackbar("Couldn't save job details — ${e.message}") }
                }
            },
        )
    }

    // Delete confirmation sheet; dismissing it only lowers the flag.
    if (deleteSheet.value && letterRow != null) {
        AppSheet("Delete this letter?", onDismiss = { deleteSheet.value = false }, fullHeight = false) {
            Button(
                onClick = {
                    scope.launch {
                        // Cleared first so the dispose flush, which runs when nav.back removes
                        // this screen, does not write a body for the letter being deleted.
                        saving.value = false
                        store.delete(letterRow.id)
                        // The steps run in order. showSnackbar suspends until the message is
                        // dismissed or times out, so nav.back runs only after that.
                        deleteSheet.value = false
                        snackbar.showSnackbar("Letter deleted")
                        nav.back()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Delete") }
        }
    }
}

/** Read-only preview screen for a cover letter. */
@Composable
fun CoverLetterPreviewScreen(id: String, nav: NavController) {
    val client = LocalRepositoryHolder.current
    val store = remember(client) { CoverLetterStore(client) }
    // Same single-row watch as the editor. The preview shows the stored body, not any unsaved
    // editor state.
    val letterFlow = remember(id, store) { store.client.live().watchOne(store.table, id, LetterRow.serializer()) }
    val letter by letterFlow.collectAsState(initial = null)
    // Watches every local resume row. The list starts empty and fills as rows arrive, which can
    // change the chosen resume below.
    val resumeFlow = remember(client) { client.live().watchAll("resumes", ResumeRow.serializer()) }
    val resumes by resumeFlow.collectAsState(initial = emptyList())
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbarHostState.current
    val compact = rememberCompactScreen()
    val exporting = remember { mutableStateOf(false) }

    val row = letter?.item
    // The letter's own resume, else the primary one, else the first.
    val resume = remember(resumes, row?.resumeId) {
        // With resumes A (primary) and B, a letter whose resumeId is B picks B. A resumeId
        // matching no row picks A. With no row flagged primary, the first row is picked. Only the
        // chosen resume's parsed basics are kept, and null flows through when there is no resume
        // or no parsed data.
        val rows = resumes.map { it.item }
        val match = rows.firstOrNull { it.id == row?.resumeId }
            ?: rows.firstOrNull { it.isPrimary == true }
            ?: rows.firstOrNull()
        match?.parsed?.basics
    }

    AppScaffold(
        title = "Preview",
        onBack = nav::back,
        subtitle = row?.displayTitle,
        showDivider = false,
        bottomBar = {
            Button(
                onClick = {
                    if (row != null) {
                        // exporting disables the button while a share runs, and is cleared whether
                        // sharing succeeds or fails.
                        scope.launch {
                            exporting.value = true
                            // The activity context is passed so the store can start the share from
                            // this screen.
                            runCatching { store.shareLetter(context, row, resume) }
                                .onFailure { e -> snackbar.showSnackbar("Couldn't share — ${e.message}") }
                            exporting.value = false
                        }
                    }
                },
                enabled = row != null && !exporting.value,
                modifier = Modifier.fillMaxWidth().padding(compact.horizontalPadding),
            ) { Text("Share") }
        },
        content = { padding ->
            if (row == null) {
                Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else {
                // Scrolls as one column because the whole letter is shown as static text.
                Column(
                    Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .verticalScroll(rememberScrollState())
                        .padding(compact.horizontalPadding),
                ) {
                    // Parsed again from the stored row on each composition. A body that parses to
                    // null shows no paragraphs.
                    LetterBody.fromJson(row.body)?.paragraphs.orEmpty().forEach { paragraph ->
                        Text(paragraph, style = MaterialTheme.typography.bodyLarge)
                    }
                }
            }
        },
    )
}

/** Lists cover letters for the route. */
@Composable
fun GarveNexScreen(route: GarveNexRoute, nav: NavController) {
    val client = LocalRepositoryHolder.current
    val store = remember(client) { CoverLetterStore(client) }
    // Watches every row of the store's table, so letters created, edited or deleted elsewhere
    // update this list.
    val lettersFlow = remember(store) { store.client.live().watchAll(store.table, LetterRow.serializer()) }
    // Null until the first emission. The content uses that to tell loading apart from an empty
    // table.
    val letters = lettersFlow.collectAsState(initial = null)
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbarHostState.current
    val datePattern = LocalProfileRepositoryHolder.current.datePattern()
    val loading = remember { mutableStateOf(false) }
    val loadError = remember { mutableStateOf<String?>(null) }
    // Opens the creation sheet at start when the route asks to create or names an application.
    // rememberSaveable keeps it open across configuration changes.
    val showNew = rememberSaveable { mutableStateOf(route.create || route.application != null) }
    val selectedLetter = remember { mutableStateOf<LetterRow?>(null) }
    val query = rememberSaveable { mutableStateOf("") }
    // Ids hidden right away while their delete is in flight.
    val hiddenIds = remember { mutableStateListOf<String>() }

    // Runs once when the screen enters composition. A failed refresh's message is shown only in
    // place of the empty-list text; with rows present it stays hidden.
    LaunchedEffect(Unit) {
        loading.value = true
        loadError.value = runCatching { store.refresh() }.exceptionOrNull()?.message
        loading.value = false
    }

    AppScaffold(
        title = "Cover letters",
        onBack = nav::back,
        floatingActionButton = {
            FloatingActionButton(onClick = { showNew.value = true }) {
                Icon(Icons.Filled.Add, contentDescription = "New cover letter")
            }
        },
        content = { padding ->
            val rows = letters.value
            when {
                // No emission yet, so a spinner is shown.
                rows == null -> Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                // The table is empty: shows the load error if there was one, otherwise the
                // first-use hint.
                rows.isEmpty() -> Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    Text(loadError.value ?: "No cover letters yet. Tap Add (+) to create your first one.")
                }
                else -> {
                    // Drops hidden ids, then keeps titles containing the query case-insensitively.
                    // An empty query matches every title, because every string contains "".
                    val visible = rows.filter {
                        it.item.id !in hiddenIds && it.item.displayTitle.contains(query.value, ignoreCase = true)
                    }
                    // The search field is the first lazy item, so it scrolls with the list and
                    // stays shown even when no row matches.
                    LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                        item {
                            OutlinedTextField(
                                value = query.value,
                                onValueChange = { query.value = it },
                                label = { Text("Search") },
                                singleLine = true,
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                        // Keyed by row id so each row's swipe state stays with its own letter when
                        // filtering or deletion shifts positions.
                        items(visible, key = { it.item.id }) { entry ->
                            SwipeDeleteItem(
                                entry = entry,
                                datePattern = datePattern,
                                onOpen = { nav.openCoverLetter(entry.item.id) },
                                onPreview = { nav.openCoverLetterPreview(entry.item.id) },
                                onDelete = {
                                    hiddenIds.add(entry.item.id)
                                    scope.launch {
                                        // On failure the id is removed from hiddenIds so the row
                                        // reappears. On success it stays hidden for as long as
                                        // this screen's state lives.
                                        runCatching { store.delete(entry.item.id) }.onFailure { e ->
                                            hiddenIds.remove(entry.item.id)
                                            snackbar.showSnackbar("Couldn't delete — ${e.message}")
                                        }
                                    }
                                },
                                onMore = { selectedLetter.value = entry.item },
                            )
                        }
                    }
                }
            }
        },
    )

    // Read once so both buttons act on the same row even after selectedLetter is cleared.
    val selected = selectedLetter.value
    if (selected != null) {
        // Options for the row whose More button was tapped. Each action first clears
        // selectedLetter, which closes the sheet.
        AppSheet(selected.displayTitle, onDismiss = { selectedLetter.value = null }, fullHeight = false) {
            TextButton(
                onClick = {
                    selectedLetter.value = null
                    nav.openCoverLetter(selected.id)
                },
            ) { Text("Open") }
            // Same hide-then-delete flow as the swipe action, including the rollback on failure.
            TextButton(
                onClick = {
                    selectedLetter.value = null
                    hiddenIds.add(selected.id)
                    scope.launch {
                        runCatching { store.delete(selected.id) }.onFailure { e ->
                            hiddenIds.remove(selected.id)
                            snackbar.showSnackbar("Couldn't delete — ${e.message}")
                        }
                    }
                },
            ) { Text("Delete") }
        }
    }

    if (showNew.value) {
        // The sheet is closed before navigating, so returning to this list does not show it again.
        NewCoverLetterDialog(
            store = store,
            application = route.application,
            snackbar = snackbar,
            onCreated = { newId ->
                showNew.value = false
                nav.openCoverLetter(newId)
            },
            onDismiss = { showNew.value = false },
        )
    }
}

/** Sheet for editing the job a letter is written for. */
@Composable
fun JobDetailsDialog(
    row: LetterRow,
    onDismiss: () -> Unit,
    onSave: (company: String, role: String, manager: String) -> Unit,
) {
    // remember without keys means the fields start from the row as it was when the sheet opened.
    // Later row updates do not change them while the sheet is open.
    val title = remember { mutableStateOf(row.displayTitle) }
    val company = remember { mutableStateOf(row.company.orEmpty()) }
    val role = remember { mutableStateOf(row.role.orEmpty()) }
    val manager = remember { mutableStateOf(row.manager.orEmpty()) }
    AppSheet("Job details", onDismiss = onDismiss, fullHeight = false) {
        Text(title.value, style = MaterialTheme.typography.titleMedium)
        OutlinedTextField(
            value = company.value,
            onValueChange = { company.value = it },
            label = { Text("Company") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = role.value,
            onValueChange = { role.value = it },
            label = { Text("Role") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = manager.value,
            onValueChange = { manager.value = it },
            label = { Text("Hiring manager") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // Values are trimmed before being passed on. Closing the sheet is left to onSave's caller.
        Button(
            onClick = {
                onSave(
                    company.value.trim(),
                    role.value.trim(),
                    manager.value.trim(),
                )
            },
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Save") }
    }
}

/** Swipe-to-delete wrapper for a letter row. */
@Composable
fun SwipeDeleteItem(
    entry: LiveRow<LetterRow>,
    datePattern: DatePattern,
    onOpen: () -> Unit,
    onPreview: () -> Unit,
    onDelete: () -> Unit,
    onMore: () -> Unit,
) {
    val row = entry.item
    // The row's stored status value is mapped to a LetterStatus, and its enum name is shown as the
    // supporting line.
    val status = LetterStatus.fromValue(row.status)
    // Swiping reveals a delete action in the theme's error color. onDelete is passed through
    // unchanged, so the caller does the hiding and deleting.
    val deleteAction = SwipeAction("Delete", trashIcon(), MaterialTheme.colorScheme.error, onDelete)
    SwipeActionBox(action = deleteAction) {
        // Tapping the row body opens the editor, while the trailing Preview and More buttons
        // handle their own taps.
        ListItem(
            headlineContent = { Text(row.displayTitle) },
            supportingContent = { Text(status.name) },
            trailingContent = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = onPreview) { Text("Preview") }
                    IconButton(onClick = onMore) {
                        Icon(Icons.Filled.MoreVert, contentDescription = "More")
                    }
                }
            },
            modifier = Modifier.clickable(onClick = onOpen),
        )
    }
}

/** Dialog for creating a new cover letter. */
@Composable
fun NewCoverLetterDialog(
    store: CoverLetterStore,
    application: String?,
    snackbar: SnackbarHostState,
    onCreated: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val client = LocalRepositoryHolder.current
    val scope = rememberCoroutineScope()
    val compact = rememberCompactScreen()
    val resumeFlow = remember(client) { client.live().watchAll("resumes", ResumeRow.serializer()) }
    // Starts as an empty list. That keeps Build with AI disabled and shows the add-a-resume hint
    // until resume rows arrive.
    val resumes = resumeFlow.collectAsState(initial = emptyList())
    // The typed form uses rememberSaveable and survives configuration changes. creating,
    // generating and error use plain remember and reset.
    val company = rememberSaveable { mutableStateOf("") }
    val role = rememberSaveable { mutableStateOf("") }
    val manager = rememberSaveable { mutableStateOf("") }
    val jobPosting = rememberSaveable { mutableStateOf("") }
    val notes = rememberSaveable { mutableStateOf("") }
    // Tone and length are held as option keys, and buildLetterBrief maps them back to options.
    val tone = rememberSaveable { mutableStateOf(ToneOption.PROFESSIONAL.key) }
    val length = rememberSaveable { mutableStateOf(LengthOption.STANDARD.key) }
    val resumeId = rememberSaveable { mutableStateOf<String?>(null) }
    val creating = remember { mutableStateOf(false) }
    val generating = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }

    // Prefill the job from the application the letter is for.
    LaunchedEffect(application) {
        // Fills company and role only where they are still empty, keeping anything typed or
        // restored. A null job from applicationJob changes nothing.
        if (application == null) return@LaunchedEffect
        val job = store.applicationJob(application) ?: return@LaunchedEffect
        if (company.value.isEmpty()) company.value = job.company.orEmpty()
        if (role.value.isEmpty()) role.value = job.role.orEmpty()
    }

    // The account's resumes come onto the phone as the resumes screen loads them, so resumes made
    // on another phone or before this install count too.
    LaunchedEffect(client) { runCatching { ResumeRepository(client).refresh() } }

    // Default to the primary resume.
    LaunchedEffect(resumes.value) {
        // Chooses only while nothing is chosen, so later resume updates do not override an earlier
        // pick. With no rows it stays null, and the next emission tries again.
        if (resumeId.value == null) {
            val rows = resumes.value.map { it.item }
            resumeId.value = (rows.firstOrNull { it.isPrimary == true } ?: rows.firstOrNull())?.id
        }
    }

    AppSheet("New cover letter", onDismiss = onDismiss, fullHeight = false) {
        Column(Modifier.padding(horizontal = compact.horizontalPadding)) {
            // Shown while no resume rows are present, alongside the disabled build button.
            if (resumes.value.isEmpty()) {
                Text("Add a resume first, then tap the spark to build one.")
            }
            OutlinedTextField(
                value = company.value,
                onValueChange = { company.value = it },
                label = { Text("Company") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = role.value,
                onValueChange = { role.value = it },
                label = { Text("Role") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = manager.value,
                onValueChange = { manager.value = it },
                label = { Text("Hiring manager") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = jobPosting.value,
                onValueChange = { jobPosting.value = it },
                label = { Text("Job posting") },
                minLines = 3,
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = notes.value,
                onValueChange = { notes.value = it },
                label = { Text("Notes") },
                modifier = Modifier.fillMaxWidth(),
            )
            // One chip per ToneOption entry, labelled with its enum name. Selection is compared by
            // key.
            Row {
                ToneOption.entries.forEach { option ->
                    FilterChip(
                        selected = tone.value == option.key,
                        onClick = { tone.value = option.key },
                        label = { Text(option.name) },
                    )
                }
            }
            // Same pattern for length, one chip per LengthOption entry.
            Row {
                LengthOption.entries.forEach { option ->
                    FilterChip(
                        selected = length.value == option.key,
                        onClick = { length.value = option.key },
                        label = { Text(option.name) },
                    )
                }
            }
            // Enabled only when at least one resume exists and no draft request is running.
            TextButton(
                enabled = resumes.value.isNotEmpty() && !generating.value,
                onClick = {
                    scope.launch {
                        generating.value = true
                        // Sends only the job posting text. On success it overwrites company, role
                        // and manager, replacing anything typed, and null fields become empty.
                        // Tone, length, notes and the resume are left as they were.
                        runCatching { store.draftJob(jobPosting.value) }
                            .onSuccess { draft ->
                                company.value = draft.company.orEmpty()
                                role.value = draft.role.orEmpty()
                                manager.value = draft.manager.orEmpty()
                                // showSnackbar suspends until the message goes away, so generating
                                // and the disabled button last until then.
                                snackbar.showSnackbar("Draft ready — review it below and tap Create.")
                            }
                            .onFailure { e ->
                                snackbar.showSnackbar("Couldn't generate — ${e.message}")
                            }
                        generating.value = false
                    }
                },
            ) { Text("Build with AI") }
            // Holds the message of the last failed create; it is cleared when a new create starts.
            error.value?.let { message ->
                Text(message, color = MaterialTheme.colorScheme.error)
            }
            // Disabled while creating is true, so a tap during a running create is ignored.
            Button(
                enabled = !creating.value,
                onClick = {
                    scope.launch {
                        creating.value = true
                        error.value = null
                        // Reads the state holders at tap time; trimming and option fallbacks
                        // happen in buildLetterBrief.
                        val brief = buildLetterBrief(
                            application, company, role, manager, jobPosting, notes, tone, length, resumeId,
                        )
                        runCatching { store.create(brief) }
                            // The editor opens on the main thread, wherever the save resumed.
                            .onSuccess { newId -> withContext(Dispatchers.Main) { onCreated(newId) } }
                            .onFailure { e ->
                                error.value = e.message
                                // The detailed message goes to the inline error text, and the
                                // snackbar shows a generic notice.
                                snackbar.showSnackbar("Couldn't create the letter")
                            }
                        // Cleared after success or failure alike.
                        creating.value = false
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Create") }
        }
    }
}

/** A numbered paragraph row. */
@Composable
fun ParagraphItem(
    index: Int,
    text: String,
    count: Int,
    row: LetterRow,
    onTextChange: (String) -> Unit,
    onMove: (Int) -> Unit,
    onDelete: () -> Unit,
) {
    // Each paragraph row has its own menu state, so opening one menu does not open the others.
    val menuOpen = remember { mutableStateOf(false) }
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Labels are one-based, while the callbacks use zero-based indices.
            val number = index + 1
            Text(
                "Paragraph $number",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelLarge,
            )
            IconButton(onClick = { menuOpen.value = true }) {
                Icon(Icons.Filled.MoreVert, contentDescription = "Paragraph $number options")
            }
            DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                // Move up is disabled for the first paragraph and Move down for the last, so
                // onMove only gets a target between 0 and count - 1. With count 3, index 2 can
                // only move to 1.
                DropdownMenuItem(
                    text = { Text("Move up") },
                    enabled = index > 0,
                    onClick = {
                        menuOpen.value = false
                        onMove(index - 1)
                    },
                )
                DropdownMenuItem(
                    text = { Text("Move down") },
                    enabled = index < count - 1,
                    onClick = {
                        menuOpen.value = false
                        onMove(index + 1)
                    },
                )
                // Always enabled and asks for no confirmation; the editor removes the paragraph
                // and marks the body for saving.
                DropdownMenuItem(
                    text = { Text("Delete") },
                    onClick = {
                        menuOpen.value = false
                        onDelete()
                    },
                )
            }
        }
        // Each change goes straight to onTextChange, which replaces the whole body. The letter
        // row's role and company are passed along with the text.
        AssistedTextField(
            value = text,
            onValueChange = onTextChange,
            label = "Paragraph " + (index + 1),
            minLines = 3,
            maxLength = 3000,
            role = row.role,
            company = row.company,
        )
    }
}

/** Collects the form fields into a brief, falling back to the default tone and length. */
fun buildLetterBrief(
    application: String?,
    company: MutableState<String>,
    role: MutableState<String>,
    manager: MutableState<String>,
    jobPosting: MutableState<String>,
    notes: MutableState<String>,
    tone: MutableState<String>,
    length: MutableState<String>,
    resumeId: MutableState<String?>,
): LetterBrief {
    // All text fields are trimmed, so input made only of whitespace becomes an empty string.
    val companyText = company.value.trim()
    val roleText = role.value.trim()
    val managerText = manager.value.trim()
    val postingText = jobPosting.value.trim()
    val notesText = notes.value.trim()
    // A key matching no entry falls back to PROFESSIONAL. Length falls back to STANDARD the same
    // way.
    val toneOption = ToneOption.entries.firstOrNull { it.key == tone.value } ?: ToneOption.PROFESSIONAL
    val lengthOption = LengthOption.entries.firstOrNull { it.key == length.value } ?: LengthOption.STANDARD
    // Arguments are passed by position, so this order must follow LetterBrief's parameters.
    // resumeId and application may be null.
    return LetterBrief(
        companyText, roleText, managerText, notesText, postingText,
        toneOption, lengthOption, resumeId.value, application,
    )
}
