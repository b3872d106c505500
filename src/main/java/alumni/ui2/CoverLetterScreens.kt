/*
 * Compose screens for cover letters: a list that refreshes from the repository and offers create,
 * open, preview and delete, an editor that keeps a local paragraph draft and writes it back, and a
 * preview that renders and exports a letter. Each screen builds its own CoverLetterRepository from
 * LocalAppContainer and reads rows by observing database tables, so repository writes reach the UI
 * through those flows rather than through return values. In the editor, draftBody and the autoSave
 * flag together decide when server changes overwrite local text and when edits are saved,
 * including a final save launched in the app scope on leaving. NewLetterDialog collects a brief,
 * buildLetterDraft turns it into a LetterBrief, and the id returned by repo.create opens the
 * editor.
 */
package alumni.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.GarveNexRoute
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import components.AppBottomSheet
import components.AssistedTextField
import components.SwipeActionsBox
import components.rememberToaster
import database.Record
import design.ComposeScreen
import design.LocalSnackbarHostState
import app.ai.ui.SwipeAction
import di.LocalAppContainer
import format.DateStyle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.coverletter.ui.LetterBody
import app.coverletter.ui.LetterBrief
import letters.LetterLength
import app.coverletter.ui.LetterStatus
import letters.LetterTone
import app.feature.Navigator
import settings.LocalSettings

/**
 * Edits one letter, chosen by id, as a list of paragraphs. The stored row is observed from the
 * database while repo.fetch runs once per id. The first non-null row seeds draftBody. Every text
 * change, move or removal replaces draftBody with a new copy and sets autoSave, and the save
 * effect below turns that into repo.saveBody.
 */
@Composable
fun LetterEditorScreen(id: String, nav: Navigator) {
    val container = LocalAppContainer.current
    // Keyed on the container so recompositions reuse one repository, and a new container gets a
    // new one.
    val repo = remember(container) { CoverLetterRepository(container) }
    // The flow is remembered per repo and id so collectAsState keeps one subscription. Because the
    // initial value is null, record stays null until the first emission, and the trailing .value
    // unwraps the Record to its LetterRow.
    val record = remember(repo, id) {
        repo.container.db().observeOne(repo.table, id, LetterRow.serializer())
    }.collectAsState(initial = null).value?.value
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbarHostState.current
    val toaster = rememberToaster()
    // Local copy of the letter body, null until a row arrives; keyed on id so opening another
    // letter starts with no draft.
    var draftBody by remember(id) { mutableStateOf<LetterBody?>(null) }

    // true while local edits still have to be written back
    var autoSave by remember { mutableStateOf(false) }
    var loading by remember { mutableStateOf(false) }
    var menuExpanded by remember { mutableStateOf(false) }
    var showTailoring by remember { mutableStateOf(false) }
    var showDeleteConfirm by remember { mutableStateOf(false) }

    // rememberUpdatedState lets the dispose callback and the Preview coroutine read the latest row
    // and draft instead of the values captured when they were created.
    val currentRecord by rememberUpdatedState(record)
    val currentBody by rememberUpdatedState(draftBody)

    // The spinner covers only this fetch. runCatching discards any failure, so the screen shows
    // whatever the database flow already holds.
    LaunchedEffect(id) {
        loading = true
        runCatching { repo.fetch(id) }
        loading = false
    }
    // Seeds the draft once per row id; the draftBody == null check keeps it from overwriting text
    // that is already being edited.
    LaunchedEffect(record?.id) {
        if (record != null && draftBody == null) draftBody = LetterBody.from(record.body)
    }
    // server changes replace the draft only while nothing is pending
    LaunchedEffect(record?.updatedAt, record?.body) {
        // Also runs again if a save changes the observed row. By then autoSave is false, so the
        // draft is replaced by the stored body. If the user types while a save is in flight,
        // autoSave stays true and the echoed row is ignored.
        if (record != null && !autoSave) draftBody = LetterBody.from(record.body)
    }
    // Runs whenever the draft or the flag changes. A new keystroke cancels the running effect and
    // restarts it with the newer draft, so only the latest draft finishes a save. The cancellation
    // is rethrown, so a cancelled run never reaches autoSave = false. On any other failure the
    // toast shows and autoSave is still cleared, so the failed draft is not saved again until the
    // next edit.
    LaunchedEffect(draftBody, autoSave) {
        // The row is read through its updated state rather than used as a key, so a change to the
        // record alone never triggers a save.
        val row = currentRecord
        val body = draftBody
        if (autoSave && row != null && body != null) {
            runCatching { repo.saveBody(row.id, body) }
                .onFailure { if (it is CancellationException) throw it; toaster.show("Couldn't save") }
            autoSave = false
        }
    }
    // pending edits are flushed outside the screen's scope when it is left
    DisposableEffect(id) {
        onDispose {
            val row = currentRecord
            val body = currentBody
            // Only unsaved edits are written. The launch uses container.appScope because
            // rememberCoroutineScope is cancelled when the screen leaves composition, which would
            // stop the save.
            if (autoSave && row != null && body != null) {
                container.appScope.launch { repo.saveBody(row.id, body) }
            }
        }
    }

    // Counts words by splitting each trimmed paragraph on runs of whitespace and dropping empty
    // pieces, so a blank paragraph counts 0 rather than 1. For example, "Hello there," and "  "
    // give 2 + 0 = 2. The value is null while there is no draft, which hides the subtitle.
    val wordCount = draftBody?.paragraphs?.sumOf { paragraph ->
        paragraph.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }.size
    }

    ComposeScreen(
        title = record?.displayTitle ?: "Cover letter",
        subtitle = wordCount?.let { count -> "$count words" + if (autoSave) " · saving…" else " · saved" },
        onBack = { nav.back() },
        actions = {
            IconButton(onClick = { menuExpanded = true }) {
                Icon(Icons.Default.MoreVert, contentDescription = "More")
            }
            DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
                DropdownMenuItem(
                    text = { Text("Job details") },
                    onClick = {
                        menuExpanded = false
                        showTailoring = true
                    },
                )
                DropdownMenuItem(
                    text = { Text("Delete") },
                    onClick = {
                        menuExpanded = false
                        showDeleteConfirm = true
                    },
                )
            }
        },
        floatingActionButton = {
            FloatingActionButton(onClick = {
                scope.launch {
                    // Pending edits are saved inside this coroutine before navigating, so the
                    // preview reads the stored text. A failed save shows a snackbar and stays on
                    // the editor.
                    val row = currentRecord
                    val body = currentBody
                    if (autoSave && row != null && body != null) {
                        val saved = runCatching { repo.saveBody(row.id, body) }
                            .onFailure { snackbar.showSnackbar(it.message ?: "Couldn't save") }
                            .isSuccess
                        if (!saved) return@launch
                        autoSave = false
                    }
                    nav.openPreview(id)
                }
            }) { Text("Preview") }
        },
        content = {
            val row = record
            val body = draftBody
            if (row == null || body == null) {
                // The spinner shows only while fetching. If the fetch ends with no row, the
                // content area stays empty.
                if (loading) CircularProgressIndicator()
            } else {
                LazyColumn {
                    // Each callback builds a new list from the body captured in this composition
                    // and then sets autoSave. onMove removes the paragraph at index and inserts it
                    // at target. For example, moving index 0 to target 1 in [A, B, C] gives [B, A,
                    // C]. onRemove keeps every paragraph except the one at index.
                    itemsIndexed(body.paragraphs) { index, paragraph ->
                        ParagraphEditor(
                            index,
                            paragraph,
                            body.paragraphs.size,
                            row,
                            onTextChange = { text ->
                                draftBody = body.copy(paragraphs = body.paragraphs.toMutableList().also { it[index] = text })
                                autoSave = true
                            },
                            onMove = { target ->
                                draftBody = body.copy(
                                    paragraphs = body.paragraphs.toMutableList().also { it.add(target, it.removeAt(index)) }
                                )
                                autoSave = true
                            },
                            onRemove = {
                                draftBody = body.copy(paragraphs = body.paragraphs.filterIndexed { i, _ -> i != index })
                                autoSave = true
                            },
                        )
                    }
                }
            }
        },
    )

    // The sheet appears only while a row is loaded. onSave closes it only after repo.updateDetails
    // succeeds, so on failure the entered values stay on screen.
    if (showTailoring && record != null) {
        JobDetailsSheet(
            record,
            onDismiss = { showTailoring = false },
            onSave = { title, company, role, manager ->
                scope.launch {
                    runCatching { repo.updateDetails(record.id, title, company, role, manager) }
                        .onSuccess { showTailoring = false }
                        .onFailure { snackbar.showSnackbar(it.message ?: "Couldn't save details") }
                }
            },
        )
    }
    // Clearing autoSave before deleting keeps both the save effect and the dispose flush from
    // writing the letter back after removal. On success the editor navigates back.
    if (showDeleteConfirm && record != null) {
        AppBottomSheet("Delete this letter?", { showDeleteConfirm = false }, false) {
            Button(onClick = {
                showDeleteConfirm = false
                autoSave = false
                scope.launch {
                    runCatching { repo.delete(record.id) }
                        .onSuccess { nav.back() }
                        .onFailure { snackbar.showSnackbar(it.message ?: "Couldn't delete letter") }
                }
            }) { Text("Delete") }
        }
    }
}

/**
 * Shows the letter as text from repo.renderText, together with basics from a chosen resume, and
 * exports it through repo.export. The letter row and the resumes table are both observed, so the
 * text is recomputed when either changes.
 */
@Composable
fun LetterPreviewScreen(id: String, nav: Navigator) {
    val container = LocalAppContainer.current
    val repo = remember(container) { CoverLetterRepository(container) }
    val record = remember(repo, id) {
        repo.container.db().observeOne(repo.table, id, LetterRow.serializer())
    }.collectAsState(initial = null).value?.value
    val resumes = remember(container) {
        container.db().observeAll("resumes", ResumeRow.serializer())
    }.collectAsState(initial = emptyList())

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbarHostState.current
    val toaster = rememberToaster()
    var exporting by remember { mutableStateOf(false) }

    // the letter's own resume, else the primary one, else the first
    val resumeBasics = remember(resumes.value, record?.resumeId) {
        val rows = resumes.value.map { it.value }
        // For example, if no resume matches resumeId and none is marked primary, the first row is
        // used. With no resumes at all, basics is null. The isPrimary == true check treats null as
        // not primary.
        val resume = rows.firstOrNull { it.id == record?.resumeId }
            ?: rows.firstOrNull { it.isPrimary == true }
            ?: rows.firstOrNull()
        resume?.parsed?.basics
    }

    ComposeScreen(
        title = "Preview",
        subtitle = record?.displayTitle,
        onBack = { nav.back() },
        bottomBar = {
            Button(
                enabled = record != null && !exporting,
                onClick = {
                    val row = record
                    if (row != null) {
                        // exporting disables the button until the export coroutine finishes, so a
                        // second export cannot start meanwhile. It is cleared after both success
                        // and failure.
                        exporting = true
                        scope.launch {
                            runCatching { repo.export(context, row, resumeBasics) }
                                .onSuccess { toaster.show("Exported") }
                                .onFailure { snackbar.showSnackbar(it.message ?: "Export failed") }
                            exporting = false
                        }
                    }
                },
            ) { Text("Export") }
        },
        content = {
            val row = record
            if (row != null) Text(repo.renderText(row, resumeBasics))
        },
    )
}

/**
 * Lists every letter from the observed table, filtered by the search query and by ids that are
 * awaiting deletion. repo.refresh runs once on first composition. The create dialog opens at once
 * when the route carries an application, and the new letter's id opens the editor.
 */
@Composable
fun GarveNexScreen(route: GarveNexRoute, nav: Navigator) {
    val container = LocalAppContainer.current
    val repo = remember(container) { CoverLetterRepository(container) }
    val letters = remember(repo) {
        repo.container.db().observeAll(repo.table, LetterRow.serializer())
    }.collectAsState(initial = null)
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbarHostState.current
    val dateStyle = LocalSettings.current.dateStyle()

    var refreshing by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // rememberSaveable keeps the dialog open across configuration changes. It starts open only
    // when route.application is non-null.
    var showCreate by rememberSaveable { mutableStateOf(route.application != null) }
    var selectedLetter by remember { mutableStateOf<LetterRow?>(null) }
    var query by rememberSaveable { mutableStateOf("") }
    // ids deleted locally, hidden until the list catches up
    val pendingDeletes = remember { mutableStateListOf<String>() }

    // Only the refresh failure's message is kept. It replaces the empty-list text and does not
    // affect a list that already has rows.
    LaunchedEffect(Unit) {
        refreshing = true
        error = runCatching { repo.refresh() }.exceptionOrNull()?.message
        refreshing = false
    }

    ComposeScreen(
        title = "Cover letters",
        onBack = { nav.back() },
        floatingActionButton = {
            FloatingActionButton(onClick = { showCreate = true }) {
                Icon(Icons.Default.Add, contentDescription = "New cover letter")
            }
        },
        content = {
            val visible = letters.value.orEmpty().filter {
                // letters.value is null before the first emission and is treated as empty.
                // Matching is a case-insensitive substring test on displayTitle, so an empty query
                // keeps every row.
                it.value.id !in pendingDeletes && it.value.displayTitle.contains(query, ignoreCase = true)
            }
            when {
                // The spinner appears only when nothing is visible, so a populated list stays on
                // screen during the refresh.
                visible.isEmpty() && refreshing -> CircularProgressIndicator()
                visible.isEmpty() -> Text(error ?: "No cover letters yet")
                else -> LazyColumn {
                    // Keyed by letter id so swipe state follows its letter when rows above it are
                    // removed.
                    items(visible, key = { it.value.id }) { item ->
                        SwipeDeleteLetter(
                            item,
                            dateStyle,
                            onOpen = { nav.openLetter(item.value.id) },
                            onPreview = { nav.openPreview(item.value.id) },
                            onDelete = {
                                pendingDeletes.add(item.value.id)
                                scope.launch {
                                    // The id is hidden before the delete call and shown again only
                                    // if the call fails. On success the id stays in pendingDeletes
                                    // for the life of this screen.
                                    runCatching { repo.delete(item.value.id) }.onFailure {
                                        pendingDeletes.remove(item.value.id)
                                        snackbar.showSnackbar(it.message ?: "Couldn't delete letter")
                                    }
                                }
                            },
                            onMore = { selectedLetter = item.value },
                        )
                    }
                }
            }
        },
    )

    // Sheet for a row's More button. Its Delete uses the same hide-then-restore path as the swipe
    // action.
    selectedLetter?.let { letter ->
        AppBottomSheet(letter.displayTitle, { selectedLetter = null }, false) {
            Column {
                TextButton(onClick = {
                    selectedLetter = null
                    nav.openLetter(letter.id)
                }) { Text("Open") }
                TextButton(onClick = {
                    selectedLetter = null
                    pendingDeletes.add(letter.id)
                    scope.launch {
                        runCatching { repo.delete(letter.id) }.onFailure {
                            pendingDeletes.remove(letter.id)
                            snackbar.showSnackbar(it.message ?: "Couldn't delete letter")
                        }
                    }
                }) { Text("Delete") }
            }
        }
    }
    if (showCreate) {
        NewLetterDialog(
            repo,
            route.application,
            snackbar,
            onCreated = { letterId ->
                showCreate = false
                nav.openLetter(letterId)
            },
            onDismiss = { showCreate = false },
        )
    }
}

/**
 * Edits a letter's title, company, role and hiring manager in local state seeded from row, with
 * null fields starting as empty strings, and passes the trimmed values to onSave. The states are
 * remembered without keys, so they are seeded only when the sheet first enters composition.
 */
@Composable
private fun JobDetailsSheet(
    row: LetterRow,
    onDismiss: () -> Unit,
    onSave: (String, String, String, String) -> Unit,
) {
    var title by remember { mutableStateOf(row.displayTitle) }
    var company by remember { mutableStateOf(row.company ?: "") }
    var role by remember { mutableStateOf(row.role ?: "") }
    var manager by remember { mutableStateOf(row.manager ?: "") }

    AppBottomSheet("Job details", onDismiss, false) {
        Column {
            OutlinedTextField(title, { title = it }, label = { Text("Title") })
            OutlinedTextField(company, { company = it }, label = { Text("Company") })
            OutlinedTextField(role, { role = it }, label = { Text("Role") })
            OutlinedTextField(manager, { manager = it }, label = { Text("Hiring manager") })
            Button(onClick = { onSave(title.trim(), company.trim(), role.trim(), manager.trim()) }) {
                Text("Save")
            }
        }
    }
}

/**
 * One list row. Swiping to the end action calls onDelete, and tapping opens the letter. The second
 * line joins the status name and the formatted updatedAt with " · ", and shows the status name
 * alone when updatedAt is null.
 */
@Composable
private fun SwipeDeleteLetter(
    item: Record<LetterRow>,
    dateStyle: DateStyle,
    onOpen: () -> Unit,
    onPreview: () -> Unit,
    onDelete: () -> Unit,
    onMore: () -> Unit,
) {
    val letter = item.value
    val status = LetterStatus.from(letter.status)
    val action = SwipeAction("Delete", Icons.Default.Delete, MaterialTheme.colorScheme.error, onDelete)
    SwipeActionsBox(endAction = action) {
        Column(Modifier.fillMaxWidth().clickable(onClick = onOpen)) {
            Text(letter.displayTitle, style = MaterialTheme.typography.titleMedium)
            Text(listOfNotNull(status.name, letter.updatedAt?.let(dateStyle::format)).joinToString(" · "))
            Row {
                TextButton(onClick = onPreview) { Text("Preview") }
                TextButton(onClick = onMore) { Text("More") }
            }
        }
    }
}

/**
 * Collects the brief for a new letter, prefilled from an application when one is given, and
 * creates it with repo.create. Generate is disabled while a request runs. On success the returned
 * id goes to onCreated. On failure the message appears both inline and in the snackbar. The fields
 * use rememberSaveable so they survive configuration changes.
 */
@Composable
private fun NewLetterDialog(
    repo: CoverLetterRepository,
    application: String?,
    snackbar: SnackbarHostState,
    onCreated: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val container = LocalAppContainer.current
    val scope = rememberCoroutineScope()
    val toaster = rememberToaster()
    val resumes = remember(container) {
        container.db().observeAll("resumes", ResumeRow.serializer())
    }.collectAsState(initial = emptyList())

    val company = rememberSaveable { mutableStateOf("") }
    val role = rememberSaveable { mutableStateOf("") }
    val manager = rememberSaveable { mutableStateOf("") }
    val motivation = rememberSaveable { mutableStateOf("") }
    val jobDescription = rememberSaveable { mutableStateOf("") }
    val tone = rememberSaveable { mutableStateOf(LetterTone.PROFESSIONAL.code) }
    val length = rememberSaveable { mutableStateOf(LetterLength.STANDARD.code) }
    val resumeId = rememberSaveable { mutableStateOf<String?>(null) }
    var generating by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }

    // prefill from the job application the dialog was opened for
    LaunchedEffect(application) {
        if (application != null) {
            val job = repo.loadApplication(application)
            if (job != null) {
                // Only empty fields are filled, so text typed before loadApplication returns, or
                // restored by rememberSaveable, is kept.
                if (company.value.isEmpty()) company.value = job.company.orEmpty()
                if (role.value.isEmpty()) role.value = job.role.orEmpty()
            }
        }
    }
    // Picks a default resume: the primary one, else the first. It runs again whenever the resume
    // list changes but does nothing once resumeId is set. With no resumes, resumeId stays null and
    // the brief carries no resume.
    LaunchedEffect(resumes.value) {
        if (resumeId.value == null) {
            val rows = resumes.value.map { it.value }
            resumeId.value = (rows.firstOrNull { it.isPrimary == true } ?: rows.firstOrNull())?.id
        }
    }

    AppBottomSheet("New cover letter", onDismiss, false) {
        Column {
            OutlinedTextField(company.value, { company.value = it }, label = { Text("Company") })
            OutlinedTextField(role.value, { role.value = it }, label = { Text("Role") })
            OutlinedTextField(manager.value, { manager.value = it }, label = { Text("Hiring manager") })
            OutlinedTextField(jobDescription.value, { jobDescription.value = it }, label = { Text("Job description") })
            OutlinedTextField(motivation.value, { motivation.value = it }, label = { Text("Motivation") })
            Row {
                // A selection stores the option's code rather than the enum, so rememberSaveable
                // holds a plain String. The checkmark marks the option whose code matches.
                LetterTone.values().forEach { option ->
                    TextButton(onClick = { tone.value = option.code }) {
                        Text(if (tone.value == option.code) "✓ ${option.name}" else option.name)
                    }
                }
            }
            Row {
                LetterLength.values().forEach { option ->
                    TextButton(onClick = { length.value = option.code }) {
                        Text(if (length.value == option.code) "✓ ${option.name}" else option.name)
                    }
                }
            }
            error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            Button(
                enabled = !generating,
                onClick = {
                    generating = true
                    error = null
                    scope.launch {
                        runCatching {
                            // buildLetterDraft reads the state holders when Generate is pressed,
                            // so the brief reflects the fields at that moment.
                            repo.create(
                                buildLetterDraft(
                                    application,
                                    company,
                                    role,
                                    manager,
                                    motivation,
                                    jobDescription,
                                    tone,
                                    length,
                                    resumeId,
                                )
                            )
                        }
                            .onSuccess { letterId ->
                                toaster.show("Cover letter created")
                                onCreated(letterId)
                            }
                            .onFailure {
                                error = it.message
                                snackbar.showSnackbar(it.message ?: "Couldn't create letter")
                            }
                        generating = false
                    }
                },
            ) { Text("Generate") }
        }
    }
}

/**
 * Edits one paragraph and offers move and remove actions. Move up is offered only when index > 0
 * and Move down only when index < count - 1, so onMove receives a position within 0..count-1. For
 * example, with 3 paragraphs the last one, at index 2, shows only Move up and Remove. Labels use
 * the 1-based number.
 */
@Composable
private fun ParagraphEditor(
    index: Int,
    text: String,
    count: Int,
    row: LetterRow,
    onTextChange: (String) -> Unit,
    onMove: (Int) -> Unit,
    onRemove: () -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    val number = index + 1
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Paragraph $number", Modifier.weight(1f), style = MaterialTheme.typography.labelLarge)
            IconButton(onClick = { expanded = true }) {
                Icon(Icons.Default.MoreVert, contentDescription = "Paragraph ${index + 1} options")
            }
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                if (index > 0) {
                    DropdownMenuItem(
                        text = { Text("Move up") },
                        onClick = {
                            expanded = false
                            onMove(index - 1)
                        },
                    )
                }
                if (index < count - 1) {
                    DropdownMenuItem(
                        text = { Text("Move down") },
                        onClick = {
                            expanded = false
                            onMove(index + 1)
                        },
                    )
                }
                DropdownMenuItem(
                    text = { Text("Remove") },
                    onClick = {
                        expanded = false
                        onRemove()
                    },
                )
            }
        }
        // Passes the letter's role and company, either of which may be null, together with
        // minLines 3 and maxLength 3000.
        AssistedTextField(
            text,
            onTextChange,
            "Paragraph $number",
            minLines = 3,
            maxLength = 3000,
            role = row.role,
            company = row.company,
        )
    }
}

/**
 * Turns the dialog's state holders into a LetterBrief and trims every text field. Tone and length
 * codes are matched back to their enums, falling back to PROFESSIONAL and STANDARD when no code
 * matches, for example when a restored code is no longer among the values. resumeId and
 * application pass through unchanged and may be null.
 */
private fun buildLetterDraft(
    application: String?,
    company: MutableState<String>,
    role: MutableState<String>,
    manager: MutableState<String>,
    motivation: MutableState<String>,
    jobDescription: MutableState<String>,
    tone: MutableState<String>,
    length: MutableState<String>,
    resumeId: MutableState<String?>,
): LetterBrief {
    val brief = LetterBrief(
        company = company.value.trim(),
        role = role.value.trim(),
        manager = manager.value.trim(),
        motivation = motivation.value.trim(),
        jobDescription = jobDescription.value.trim(),
        tone = LetterTone.values().firstOrNull { it.code == tone.value } ?: LetterTone.PROFESSIONAL,
        length = LetterLength.values().firstOrNull { it.code == length.value } ?: LetterLength.STANDARD,
        resumeId = resumeId.value,
        application = application,
    )
    return brief
}
