/*
 * Shows an editor for one resume. It loads the stored row through a repository flow, keeps an
 * editable ResumeContent copy in local state and writes edits back after a short debounce. Edits
 * from sheets, dialogs, menu actions and drag gestures go through updateContent, which swaps in
 * the new content and raises the saving flag. The autosave effect, saveThenOpen, the dispose
 * handler and the version action each check that flag before writing. SectionList draws a header
 * button, one SectionCard per section and an add button, and reports every reorder as a whole new
 * ResumeContent value. TextInputDialog is the shared single-line prompt used for names.
 */
package app.analytics

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.feature.ResumeHistoryRoute
import app.feature.ResumePreviewRoute
import app.resume.*
import app.resume.editor.*
import app.ui.common.AppScreen
import app.ui.common.ItemSpacing
import app.ui.common.LocalSnackbarHostState
import app.ui3.AppCard
import app.ui3.AppDialog
import app.ui3.rememberAppHaptics
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Keeps the typed text in local state seeded from initial; remember has no key, so a different
 * initial while the dialog stays shown does not reset the field.
 */
@Composable
fun TextInputDialog(
    title: String?,
    initial: String,
    onDismiss: () -> Unit,
    onSave: (String) -> Unit,
) {
    var value by remember { mutableStateOf(initial) }
    AppDialog(title, onDismiss, false) {
        OutlinedTextField(
            value = value,
            onValueChange = { value = it },
            label = title?.let { { Text(it) } },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // The trimmed text is passed on, so "  Skills " arrives as "Skills"; blank input is passed
        // through unchanged.
        TextButton(onClick = { onSave(value.trim()) }) {
            Text("Save")
        }
    }
}

@Composable
fun ResumeEditor(id: String, nav: Navigator) {
    val container = LocalAppContainer.current
    // The repository is rebuilt only when the container changes, and the flow only when the
    // repository or id changes, so recomposition does not start a new subscription.
    val repository = remember(container) { ResumeRepository(container) }
    val flow = remember(repository, id) { repository.resumeFlow(id) }
    val resumeState = collectAsLoadState(flow, null)
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbarHostState.current
    val haptic = rememberAppHaptics()
    // Keyed on id, so opening another resume starts from null and is seeded again from the new
    // row.
    var content by remember(id) { mutableStateOf<ResumeContent?>(null) }
    // True while content holds edits not yet written; every write path here checks this flag and
    // clears it after writing.
    var saving by remember { mutableStateOf(false) }
    var refreshing by remember { mutableStateOf(false) }
    var menuExpanded by remember { mutableStateOf(false) }
    var editTarget by remember { mutableStateOf<ResumeEditTarget?>(null) }
    var titleDialog by remember { mutableStateOf(false) }
    var deleteDialog by remember { mutableStateOf(false) }

    // Runs once per id; refreshing only decides whether the spinner shows while content is still
    // null.
    LaunchedEffect(id) {
        refreshing = true
        repository.refresh(id)
        refreshing = false
    }

    val resumeId = resumeState.value?.data?.id
    // Seeds content from the first row that arrives, keyed on the row id so later emissions do not
    // rerun it; the null check keeps local edits from being overwritten.
    LaunchedEffect(resumeId) {
        val row = resumeState.value?.data
        if (row != null && content == null) content = ResumeContent.fromJson(row.content)
    }

    val resume = resumeState.value?.data
    // Coroutines and the dispose callback read these holders so they see the newest row and
    // content, not the values captured when they were launched.
    val latestResume = rememberUpdatedState(resume)
    val latestContent = rememberUpdatedState(content)

    // Marks the new content as pending so the debounced save below picks it up.
    fun updateContent(value: ResumeContent) {
        content = value
        saving = true
    }

    // Writes pending content before leaving for another screen.
    fun saveThenOpen(route: Any) {
        // Writing before navigating lets the next screen read stored data that includes the latest
        // edits; with nothing pending it navigates at once.
        scope.launch {
            val row = latestResume.value
            val pending = latestContent.value
            if (saving && row != null && pending != null) {
                repository.saveContent(row, pending)
                // Clearing saving changes a key of the autosave effect, which cancels its waiting
                // run, so the same content is not written a second time.
                saving = false
            }
            nav.navigate(route)
        }
    }

    // Debounced autosave of pending edits.
    LaunchedEffect(content, saving) {
        // Any change to content or saving cancels the running effect and starts a new one, so only
        // the last edit in a burst is written: edits at 0 ms and 400 ms give a single save at
        // about 1050 ms.
        val value = content ?: return@LaunchedEffect
        if (!saving) return@LaunchedEffect
        delay(650)
        // With no row loaded the edit stays pending and saving stays true.
        val row = latestResume.value ?: return@LaunchedEffect
        repository.saveContent(row, value)
        saving = false
    }

    // Flushes unsaved edits when the editor leaves composition.
    DisposableEffect(id) {
        onDispose {
            val row = latestResume.value
            val pending = latestContent.value
            if (saving && row != null && pending != null) {
                container.applicationScope.launch { repository.saveContent(row, pending) }
            }
        }
    }

    // Reloads content whenever the stored timestamp or JSON changes, for example after a rename or
    // restore elsewhere; while saving is true, local edits win and the incoming row is not
    // applied.
    LaunchedEffect(resume?.updatedAt, resume?.content) {
        if (resume != null && !saving) content = ResumeContent.fromJson(resume.content)
    }

    // Falls back to a fixed title while the row is still loading.
    val title = resume?.title ?: "Resume"
    val subtitle = resume?.let {
        // With a template label of "Classic" this reads "Classic design · saved", or "Classic
        // design · saving…" while edits are pending.
        it.template.label + " design" + if (saving) " \u00b7 saving\u2026" else " \u00b7 saved"
    }
    AppScreen(
        title = title,
        onBack = nav::back,
        subtitle = subtitle,
        largeTitle = false,
        actions = {
            IconButton(onClick = { saveThenOpen(ResumeHistoryRoute(id)) }) {
                Icon(Icons.Default.History, contentDescription = "History")
            }
            Box {
                IconButton(onClick = { menuExpanded = true }) {
                    Icon(Icons.Default.MoreVert, contentDescription = "More")
                }
                DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
                    DropdownMenuItem(
                        text = { Text("Rename") },
                        onClick = {
                            menuExpanded = false
                            titleDialog = true
                        },
                    )
                    DropdownMenuItem(
                        text = { Text("Save a version") },
                        onClick = {
                            menuExpanded = false
                            scope.launch {
                                // Pending edits go with the version; the coroutine clears the flag once they are written.
                                val pending = latestContent.value.takeIf { saving }
                                // SaveResumeCoroutine receives fresh state holders; only
                                // savingState is read again after it returns.
                                val savingState = mutableStateOf(saving)
                                SaveResumeCoroutine(mutableStateOf(latestResume.value), mutableStateOf(pending), repository, savingState, id, snackbar)
                                // The === check is by reference: if the user edited while the
                                // version was being saved, content is a new object, saving stays
                                // true and autosave writes the newer edit.
                                if (!savingState.value && content === pending) saving = false
                            }
                        },
                    )
                    DropdownMenuItem(
                        text = { Text("Delete") },
                        onClick = {
                            menuExpanded = false
                            deleteDialog = true
                        },
                    )
                }
            }
        },
        bottomBar = {
            Button(
                onClick = { saveThenOpen(ResumePreviewRoute(id)) },
                enabled = content != null,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            ) {
                Text("Preview")
            }
        },
    ) { padding ->
        val current = content
        // Until content is seeded, a spinner shows during refresh or while no row exists;
        // otherwise the box stays empty.
        if (current == null) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                if (refreshing || resume == null) CircularProgressIndicator()
            }
        } else {
            SectionList(
                content = current,
                contentPadding = padding,
                onEditHeader = { editTarget = PersonalDetailsTarget },
                onEditSection = { editTarget = TextSection(it.id) },
                onItemClick = { section, item -> editTarget = ItemSection(section.id, item) },
                onAddItem = { editTarget = ItemSection(it.id, it.newItem()) },
                onAddSection = { editTarget = AddSectionTarget },
                onRenameSection = { editTarget = RenameSection(it.id) },
                onToggleHidden = { section ->
                    haptic.tick()
                    updateContent(current.withSection(section.copy(hidden = !section.hidden)))
                },
                onDeleteSection = { section ->
                    updateContent(current.removeSection(section.id))
                    scope.launch {
                        val result = snackbar.showSnackbar("Section deleted", actionLabel = "Undo")
                        // Undo restores the whole content captured before the deletion, so edits
                        // made while the snackbar was showing are replaced as well.
                        if (result == SnackbarResult.ActionPerformed) updateContent(current)
                    }
                },
                onReorder = { updateContent(it) },
                onDragStart = { haptic.tick() },
                onDragEnd = { haptic.tick() },
            )
        }
    }

    val currentContent = content
    // Only one sheet or dialog shows at a time, chosen by editTarget, and each closes by setting
    // it back to null; section-based targets draw nothing once their section id is no longer
    // found, for example after the section was deleted.
    when (val target = editTarget) {
        null -> Unit
        PersonalDetailsTarget -> if (currentContent != null) {
            HeaderEditorSheet(currentContent.header, { editTarget = null }) { header ->
                haptic.confirm()
                updateContent(currentContent.withHeader(header))
                editTarget = null
            }
        }
        AddSectionTarget -> if (currentContent != null) {
            AddSectionSheet({ editTarget = null }) { type ->
                updateContent(currentContent.addSection(type))
                editTarget = null
            }
        }
        is TextSection -> {
            val section = currentContent?.findSection(target.sectionId)
            if (section != null && currentContent != null) {
                SectionTextSheet(section, resume?.targetJobTitle, { editTarget = null }) { updated ->
                    haptic.confirm()
                    updateContent(currentContent.withSection(updated))
                    editTarget = null
                }
            }
        }
        is ItemSection -> {
            val section = currentContent?.findSection(target.sectionId)
            if (section != null && currentContent != null) {
                // An item is new when its id is not yet in the section, as with the value from
                // newItem() in onAddItem; the sheet is told so, and the saved item goes to
                // withItem either way.
                val isNew = section.items.none { it.id == target.item.id }
                ItemEditorSheet(
                    section.type,
                    target.item,
                    isNew,
                    { editTarget = null },
                    {
                        // The sheet closes before the item is removed; Undo puts back the content
                        // as it was before the deletion.
                        editTarget = null
                        haptic.confirm()
                        updateContent(currentContent.withSection(section.withoutItem(target.item.id)))
                        scope.launch {
                            val result = snackbar.showSnackbar("Item deleted", actionLabel = "Undo")
                            if (result == SnackbarResult.ActionPerformed) updateContent(currentContent)
                        }
                    },
                ) { item ->
                    haptic.confirm()
                    updateContent(currentContent.withSection(section.withItem(item)))
                    editTarget = null
                }
            }
        }
        is RenameSection -> {
            val section = currentContent?.findSection(target.sectionId)
            if (section != null && currentContent != null) {
                TextInputDialog("Section name", section.title, { editTarget = null }) { name ->
                    updateContent(currentContent.withSection(section.copy(title = name)))
                    editTarget = null
                }
            }
        }
    }

    // Renaming bypasses content and the saving flag and calls the repository directly; the new
    // title comes back through the resume flow.
    if (titleDialog && resume != null) {
        TextInputDialog("Resume name", resume.title, { titleDialog = false }) { updated ->
            titleDialog = false
            scope.launch { repository.rename(resume, updated) }
        }
    }

    // Clearing saving before the delete stops autosave, saveThenOpen and the dispose handler from
    // writing content back for the removed row.
    if (deleteDialog && resume != null) {
        AppDialog("Delete \u201c${resume.title}\u201d?", { deleteDialog = false }, false) {
            Text("This removes the resume, its sections, preferences, and version history.")
            Button(
                onClick = {
                    deleteDialog = false
                    saving = false
                    scope.launch {
                        repository.delete(resume)
                        // Navigation waits for the delete to finish, and the confirmation snackbar
                        // is shown after leaving.
                        nav.back()
                        snackbar.showSnackbar("Resume deleted")
                    }
                },
            ) {
                Text("Delete")
            }
        }
    }
}

/**
 * Every menu action closes the menu before calling back. Move up and Move down pass -1 or +1 to
 * onMove and are disabled at the list ends. Items get only an up arrow, so moving the third item
 * calls onMoveItem(2, 1).
 */
@Composable
private fun SectionCard(
    value: ResumeSection,
    canMoveUp: Boolean,
    canMoveDown: Boolean,
    details: () -> Unit,
    onItemClick: (ResumeItem) -> Unit,
    onAdd: () -> Unit,
    onRename: () -> Unit,
    onToggleHidden: () -> Unit,
    onDelete: () -> Unit,
    onMove: (Int) -> Unit,
    onMoveItem: (Int, Int) -> Unit,
    modifier: Modifier,
) {
    // Menu state belongs to this card; the keyed lazy item in SectionList keeps it attached to the
    // same section when the order changes.
    var expandedState by remember { mutableStateOf(false) }
    // Hidden sections are drawn on a dimmer surface.
    val containerColor = if (value.hidden) {
        MaterialTheme.colorScheme.surfaceDim
    } else {
        MaterialTheme.colorScheme.surfaceContainerLowest
    }
    // The outer Box carries the modifier from SectionList, so measurement, drag translation and
    // the gesture cover the whole card.
    Box(modifier.fillMaxWidth()) {
    AppCard(containerColor = containerColor, padding = 12.dp) {
        Column(Modifier.fillMaxWidth()) {
            Row(
                Modifier.fillMaxWidth().clickable(onClick = details),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    value.title,
                    modifier = Modifier.weight(1.0f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                IconButton(onClick = onAdd) {
                    Icon(Icons.Default.Add, contentDescription = "Add item")
                }
                Box {
                    IconButton(onClick = { expandedState = true }) {
                        Icon(Icons.Default.MoreVert, contentDescription = "Section actions")
                    }
                    DropdownMenu(expanded = expandedState, onDismissRequest = { expandedState = false }) {
                        DropdownMenuItem(
                            text = { Text("Rename") },
                            onClick = {
                                expandedState = false
                                onRename()
                            },
                        )
                        DropdownMenuItem(
                            text = { Text(if (value.hidden) "Show" else "Hide") },
                            onClick = {
                                expandedState = false
                                onToggleHidden()
                            },
                        )
                        DropdownMenuItem(
                            text = { Text("Move up") },
                            enabled = canMoveUp,
                            onClick = {
                                expandedState = false
                                onMove(-1)
                            },
                        )
                        DropdownMenuItem(
                            text = { Text("Move down") },
                            enabled = canMoveDown,
                            onClick = {
                                expandedState = false
                                onMove(1)
                            },
                        )
                        DropdownMenuItem(
                            text = { Text("Delete") },
                            onClick = {
                                expandedState = false
                                onDelete()
                            },
                        )
                    }
                }
            }
            value.items.forEachIndexed { index, item ->
                Row(
                    Modifier.fillMaxWidth().clickable { onItemClick(item) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        item.title,
                        modifier = Modifier.weight(1.0f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The first item has no arrow because it has no slot above it.
                    if (index > 0) {
                        IconButton(onClick = { onMoveItem(index, index - 1) }) {
                            Icon(Icons.Default.KeyboardArrowUp, contentDescription = "Move item up")
                        }
                    }
                }
            }
        }
    }
    }
}

@Composable
private fun SectionList(
    content: ResumeContent,
    contentPadding: PaddingValues,
    onEditHeader: () -> Unit,
    onEditSection: (ResumeSection) -> Unit,
    onItemClick: (ResumeSection, ResumeItem) -> Unit,
    onAddItem: (ResumeSection) -> Unit,
    onAddSection: () -> Unit,
    onRenameSection: (ResumeSection) -> Unit,
    onToggleHidden: (ResumeSection) -> Unit,
    onDeleteSection: (ResumeSection) -> Unit,
    onReorder: (ResumeContent) -> Unit,
    onDragStart: () -> Unit,
    onDragEnd: () -> Unit,
) {
    // Measured pixel height of each card by section id, filled by onGloballyPositioned and read by
    // the drag handler to decide when to swap; entries for deleted sections are not removed.
    val sectionHeights = remember { mutableStateMapOf<String, Float>() }
    var draggingId by remember { mutableStateOf<String?>(null) }
    // Vertical pixels the finger has moved from the dragged card's current slot, applied as
    // translationY only to that card.
    var dragOffset by remember { mutableFloatStateOf(0f) }
    // pointerInput is keyed on section.id, so its callbacks live across recompositions; this
    // holder gives them the current section order rather than the one present when the gesture
    // began.
    val latestContent = rememberUpdatedState(content)
    LazyColumn(
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(ItemSpacing),
    ) {
        item {
            OutlinedButton(onClick = onEditHeader, modifier = Modifier.fillMaxWidth()) {
                Text("Personal details")
            }
        }
        // Keying by section.id keeps each card's state, measured height and gesture handler with
        // its section when sections move.
        itemsIndexed(content.sections, key = { _, section -> section.id }) { index, section ->
            val dragging = draggingId == section.id
            SectionCard(
                value = section,
                canMoveUp = index > 0,
                canMoveDown = index < content.sections.lastIndex,
                details = { onEditSection(section) },
                onItemClick = { onItemClick(section, it) },
                onAdd = { onAddItem(section) },
                onRename = { onRenameSection(section) },
                onToggleHidden = { onToggleHidden(section) },
                onDelete = { onDeleteSection(section) },
                onMove = { delta -> onReorder(latestContent.value.moveSection(index, index + delta)) },
                onMoveItem = { from, to -> onReorder(latestContent.value.moveItem(section.id, from, to)) },
                modifier = Modifier
                    .onGloballyPositioned { sectionHeights[section.id] = it.size.height.toFloat() }
                    .graphicsLayer { translationY = if (dragging) dragOffset else 0f }
                    .pointerInput(section.id) {
                        // Long-press drag swaps the section with a neighbour once it passes half its height.
                        detectDragGesturesAfterLongPress(
                            onDragStart = {
                                draggingId = section.id
                                dragOffset = 0f
                                onDragStart()
                            },
                            onDragEnd = {
                                draggingId = null
                                dragOffset = 0f
                                onDragEnd()
                            },
                            onDragCancel = {
                                draggingId = null
                                dragOffset = 0f
                                onDragEnd()
                            },
                            onDrag = drag@{ change, amount ->
                                change.consume()
                                dragOffset += amount.y
                                val sections = latestContent.value.sections
                                // The index is looked up again on every move because earlier swaps
                                // in the same drag shift the section while this handler keeps
                                // running.
                                val from = sections.indexOfFirst { it.id == section.id }
                                if (from < 0) return@drag
                                // The sign of the offset picks the neighbour: upward drag targets
                                // the previous section; at either end getOrNull yields null and
                                // nothing is swapped.
                                val to = if (dragOffset < 0) from - 1 else from + 1
                                val neighbour = sections.getOrNull(to) ?: return@drag
                                // With a 200 px neighbour and ItemSpacing of 8 dp at density 2,
                                // height is 200 + 16 = 216 px, so a swap happens once the offset
                                // passes 108 px.
                                val height = (sectionHeights[neighbour.id] ?: return@drag) + ItemSpacing.toPx()
                                if (abs(dragOffset) > height / 2) {
                                    onReorder(latestContent.value.moveSection(from, to))
                                    // The card's slot moves by the neighbour's height, so the
                                    // offset is shifted by it to keep the card under the finger:
                                    // dragging up at -120 px becomes 96 px.
                                    dragOffset += if (to < from) height else -height
                                }
                            },
                        )
                    },
            )
        }
        // The add button stays after all sections and is not part of drag reordering.
        item {
            OutlinedButton(onClick = onAddSection, modifier = Modifier.fillMaxWidth()) {
                Icon(Icons.Default.Add, contentDescription = null)
                Text("Add section")
            }
        }
    }
}
