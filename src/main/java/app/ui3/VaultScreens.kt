/*
 * Compose screens for a document vault: one list row, a detail screen for a single document, the
 * vault list screen, and two helpers that open a document. Both screens observe JSON records from
 * the store and offline_files rows through Room. They parse records into Document and keep UI
 * flags in remembered state that they pass down to the content composables. Kinds in
 * SUPPORTED_DOCUMENT_TYPES count as locked. The detail screen starts those locked unless their id
 * is in UnlockedDocuments.ids, and openDocumentWithAuth asks for a biometric or device-credential
 * check before opening them.
 */
package app.ui3

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.PictureAsPdf
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.room.RoomSQLiteQuery
import app.actions.VaultTopActions
import app.common.DocumentActionSheet
import app.learn.GenericFileIcon
import app.common.formatDate
import app.common.loadCached
import app.common.observeFlag
import app.data.OfflineFilesCallable
import app.di.LocalAppContainer
import app.labels.kindLabel
import app.links.decodeAttachmentLinks
import app.feature.Navigator
import app.screens.AddFileButton
import app.screens.DocumentItemChips
import app.screens.RenameDocumentForm
import app.screens.handleDocumentAction
import app.main2.BiometricPromptHelper
import app.ui.theme.Accent
import app.ai.ui.HapticHelper
import app.ui.LocalSnackbarHostState
import app.ui3.SectionHeader
import app.analytics.formatFileSize
import app.vault.AddFileOptions
import app.attachments2.Document
import app.attachments2.DocumentCategories
import app.vault.DocumentDetailContent
import app.attachments2.DocumentRepository
import app.vault.DocumentStatusBadges
import app.attachments2.DocumentTypes
import app.vault.UnlockedDocuments
import app.vault.VaultContent
import app.vault.checkDocumentAccess
import app.vault.fetchAttachmentLinks
import app.vault.fromJson
import app.vault.importCapturedPhoto
import app.vault.importPickedFile
import app.vault.openFocusedDocument
import app.vault.prepareDocumentFile
import app.vault.refreshVault
import app.vault.showOpenNotice
import app.vault.syncDocuments
import app.vault.unlockAndOpen
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.feature.vault.DocumentRoute
import com.fenlelix.onecareer.feature.vault.VaultRoute
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DocumentListItem(
    document: Document, availableOffline: Boolean, index: Int, caseId: String?,
    onClick: () -> Unit,
) {
    // A locked kind sets the warning tint, the badge and the word "locked" in the spoken
    // description.
    val isLocked = document.kind in DocumentTypes.SUPPORTED_DOCUMENT_TYPES
    val typeLabel = kindLabel(document.kind)
    // A size of zero or less gives no label, so listOfNotNull leaves it out of the meta line.
    val sizeLabel = if (document.sizeBytes > 0)
        formatFileSize(document.sizeBytes) else null
    // Keeps the first ten characters of createdAt, which is the calendar date when the value is an
    // ISO-8601 timestamp; a null createdAt passes null on to formatDate.
    val date = document.createdAt?.take(10)
    // Missing parts are skipped, so a document with only a type and a date shows just those two,
    // joined by " · ".
    val meta = listOfNotNull(typeLabel, sizeLabel, formatDate(date))
        .joinToString(" · ")
    
    // A PDF MIME type gets the PDF icon and any image/ type gets the image icon; everything else,
    // including a null mimeType, gets the generic icon.
    val icon = when {
        document.mimeType == "application/pdf" -> Icons.Outlined.PictureAsPdf
        document.mimeType?.startsWith("image/") == true -> Icons.Outlined.Image
        else -> GenericFileIcon.create()
    }
    
    val tint = if (isLocked) Accent.WARNING else Accent.NEUTRAL
    // Spoken description for accessibility
    val status = listOfNotNull(
        document.title,
        kindLabel(document.kind),
        if (availableOffline) "available offline" else null,
        if (isLocked) "locked" else null,
        DocumentTypes.DOCUMENT_STATUSES[document.labelKey]?.first,
        parseExpiry(document.expiresOn)?.first,
    ).joinToString(", ")
    
    // The chip row is emitted after DocumentRow, so the chips sit below the row, indented 64dp
    // from the start.
    DocumentRow(
        title = document.title,
        subtitle = meta,
        icon = icon,
        iconColor = tint,
        trailing = { DocumentStatusBadges(isLocked, availableOffline) },
        status = status,
        onClick = onClick,
    )
    // FlowRow wraps chips onto further lines when they do not fit the width.
    FlowRow(
        modifier = Modifier.padding(start = 64.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        DocumentItemChips(document, index, caseId)
    }
}

/**
 * Shows one document by id and runs three effects: access check, sync and file preparation, each
 * keyed so that it reruns only when its inputs change.
 */
@Composable
fun DocumentDetailScreen(nav: Navigator, id: String) {
    val container = LocalAppContainer.current
    // With no key, the repository is built once for this composition even if the container changes
    // later.
    val repository = remember { DocumentRepository(container) }
    val context = LocalContext.current
    val tick = observeFlag()
    val snackbarHostState = LocalSnackbarHostState.current
    val haptics = rememberHapticHelper()
    val scope = rememberCoroutineScope()
    
    // Keyed on id, so moving to another document starts a new observation instead of reusing the
    // old flow.
    val recordFlow = remember(id) {
        repository.container.store().observe("documents", id, JsonObject.serializer())
    }
    val record = recordFlow.collectAsState(initial = null)
    val offlineFileFlow = remember(id) {
        val dao = repository.container.store().offlineFiles()
        // The second argument to acquire is the bind-argument count and must match the single "?"
        // bound below; LIMIT 1 yields at most one row for the document.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM offline_files WHERE documentId = ? LIMIT 1", 1)
        query.bindString(1, id)
        // The table list tells the observation which table changes should rerun the query.
        observeQuery(dao.db, arrayOf("offline_files"), OfflineFilesCallable(dao, query, 12))
    }
    val offlineFile = offlineFileFlow.collectAsState(initial = null)
    val refreshTrigger = remember { mutableIntStateOf(0) }
    // Reading intValue here recomposes the screen when the trigger changes and passes the new
    // value to loadCached.
    val refresh = refreshTrigger.intValue
    // Remembering the function reference and the fetch lambda hands loadCached the same instances
    // on each recomposition.
    val decodeLinks = remember { ::decodeAttachmentLinks }
    val fetchLinks = remember(repository) { suspend { fetchAttachmentLinks(repository) } }
    val attachmentLinks = loadCached("attachment_links", refresh, 0L, decodeLinks, fetchLinks).data
    
    // A null record, missing data, or JSON that Document.fromJson throws on all give a null
    // document rather than a crash.
    val document = record.value?.data?.let { json ->
        runCatching { Document.fromJson(json) }.getOrNull()
    }
    
    val preview = remember { mutableStateOf<Any?>(null) }
    val showActions = remember { mutableStateOf(false) }
    val showRename = remember { mutableStateOf(false) }
    val busy = remember { mutableStateOf(false) }
    val confirmDelete = remember { mutableStateOf(false) }
    // Sensitive kinds start locked unless already unlocked in this session
    val unlocked = remember {
        // This initial value is computed only once. While the record is still loading, document is
        // null and this starts false; checkDocumentAccess, which receives this state, runs again
        // when the kind becomes known.
        mutableStateOf(
            document != null && (document.kind !in DocumentTypes.SUPPORTED_DOCUMENT_TYPES ||
                    document.id in UnlockedDocuments.ids)
        )
    }
    
    // Keyed on the kind, so it reruns when the parsed document first appears or its kind changes.
    LaunchedEffect(document?.kind) {
        checkDocumentAccess(document, context, unlocked)
    }
    LaunchedEffect(id) {
        // Runs once for each id, not on every record update.
        syncDocuments(tick, repository)
    }
    // Reruns when the file key, the offline row or the unlock flag changes, so the preview is
    // rebuilt after unlocking or after the file is saved offline.
    LaunchedEffect(document?.fileKey, offlineFile.value, unlocked.value) {
        prepareDocumentFile(document, repository, context, unlocked, preview)
    }
    
    // The header shows "File" until the record parses.
    val containerIdLabel = document?.title ?: "File"
    
    SectionHeader(
        title = containerIdLabel,
        onBack = nav::back,
        scrollable = false,
        content = {
            DocumentDetailContent(
                document, context, record, unlocked, scope, offlineFile, snackbarHostState, tick,
                repository, nav, attachmentLinks, preview, container, id, haptics, confirmDelete, busy,
                showRename, showActions,
            )
        },
    )
    
    // The sheet needs a parsed document for its id and title.
    if (showActions.value && document != null) {
        DocumentActionSheet(
            "document", document.id, document.title,
            { showActions.value = false },
            { action -> handleDocumentAction(action, scope, nav, showActions, repository, context, document) },
        )
    }
    
    if (showRename.value && record.value != null) {
        // This remember sits inside the branch, so closing the dialog drops the state and
        // reopening it seeds the title again from the document, or from an empty string.
        val newTitle = remember { mutableStateOf(document?.title ?: "") }
        FileActionButton("Rename file", { showRename.value = false }, false) {
            RenameDocumentForm(scope, repository, record, snackbarHostState, newTitle, showRename)
        }
    }
}

@Composable
fun VaultScreen(nav: Navigator, route: VaultRoute) {
    val container = LocalAppContainer.current
    val repository = remember { DocumentRepository(container) }
    val context = LocalContext.current
    val tick = observeFlag()
    val snackbarHostState = LocalSnackbarHostState.current
    val haptics = rememberHapticHelper()
    val scope = rememberCoroutineScope()
    
    // An unknown group from the route falls back to "all"
    val group = remember {
        // The route's group is kept only if it matches a category key.
        mutableStateOf(
            route.group?.takeIf { selected ->
                DocumentCategories.DOCUMENT_CATEGORIES.any { it.first == selected }
            } ?: "all"
        )
    }
    val query = remember { mutableStateOf(route.q ?: "") }
    val refreshTrigger = remember { mutableIntStateOf(0) }
    val refreshing = remember { mutableStateOf(false) }
    val showAddSheet = remember { mutableStateOf(false) }
    val busy = remember { mutableStateOf(false) }
    // With no key, one flow is built for the whole life of the screen.
    val recordsFlow = remember {
        repository.container.store().observeAll("documents", JsonObject.serializer())
    }
    val records = recordsFlow.collectAsState(initial = null)
    val offlineFilesFlow = remember {
        val dao = repository.container.store().offlineFiles()
        // Zero bind arguments; rows come newest-saved first.
        val sql = RoomSQLiteQuery.acquire("SELECT * FROM offline_files ORDER BY savedAt DESC", 0)
        observeQuery(dao.db, arrayOf("offline_files"), OfflineFilesCallable(dao, sql, 13))
    }
    // Only the document ids are kept, as a set, for offline-membership checks.
    val offlineIds = offlineFilesFlow.collectAsState(initial = emptyList()).value
        .map { it.documentId }
        .toSet()
    
    // Runs once at first composition and again each time refreshTrigger changes.
    LaunchedEffect(refreshTrigger.intValue) {
        refreshVault(refreshing, repository)
    }
    // Keyed on route.focus, so a new focus value opens the focused document again.
    LaunchedEffect(route.focus) {
        openFocusedDocument(route, nav)
    }
    
    // File-pick and camera results both go to import helpers that share the busy flag, navigator
    // and snackbar.
    val pickFile = rememberFilePicker(onResult = { result ->
        importPickedFile(result, scope, busy, container, context, haptics, nav, snackbarHostState, tick)
    })
    val takePhoto = rememberCameraCapture(onResult = { result ->
        importCapturedPhoto(result, scope, snackbarHostState, busy, container, context, haptics, nav, tick)
    })
    
    // Records that fail to parse are skipped
    val documents = remember(records.value) {
        // Each parsed document stays paired with its raw record; documents stays null until the
        // first emission, which keeps loading apart from an empty vault.
        records.value?.mapNotNull { record ->
            runCatching { Document.fromJson(record.data) }.getOrNull()?.let { Pair(it, record) }
        }
    }
    
    // Recomputed only when documents, the group or the query change.
    val filtered = remember(documents, group.value, query.value) {
        documents?.let { pairs ->
            val docs = pairs.map { it.first }
            val selectedGroup = group.value
            val text = query.value
            // A group that has no kinds, or no matching category, yields an empty list, which lets
            // every kind through.
            val kinds = DocumentCategories.DOCUMENT_CATEGORIES
                .firstOrNull { it.first == selectedGroup }?.second?.second ?: emptyList()
            // Blank pieces are dropped, so an empty query gives no terms and terms.all passes
            // every document; "Tax  pdf" becomes ["tax", "pdf"].
            val terms = text.lowercase(Locale.ROOT).split(Regex("\\s+")).filter { !it.isBlank() }
            // A document must match the group and every term, in its title, its kind with
            // underscores read as spaces, or its notes; matches are mapped back to their record
            // pair by id.
            docs.filter { doc ->
                (kinds.isEmpty() || doc.kind in kinds) && terms.all { term ->
                    doc.title.lowercase(Locale.ROOT).contains(term) ||
                            doc.kind.replace('_', ' ').contains(term) ||
                            doc.notes?.lowercase(Locale.ROOT)?.contains(term) == true
                }
            }.map { doc -> pairs.first { it.first.id == doc.id } }
        }
    }
    
    // Document count per group; a group without kinds counts everything
    val counts = remember(documents) {
        // A null list counts as empty, so every group shows 0 while loading.
        val docs = (documents ?: emptyList()).map { it.first }
        // With three documents, one of them of a kind in some category, that category counts 1 and
        // a category with no kinds counts 3.
        DocumentCategories.DOCUMENT_CATEGORIES.associate { (key, category) ->
            key to if (category.second.isEmpty()) docs.size else docs.count { it.kind in category.second }
        }
    }
    
    SectionHeader(
        title = "Vault",
        onBack = nav::back,
        actions = { VaultTopActions(nav) },
        floatingActionButton = { AddFileButton(haptics, pickFile) },
        content = {
            VaultContent(
                refreshing, refreshTrigger, counts, documents, offlineIds, filtered, pickFile, context,
                nav, query, group, showAddSheet, busy,
            )
        },
    )
    
    // The add sheet shows while showAddSheet is true and sets it back to false on dismiss.
    if (showAddSheet.value) {
        FileActionButton("Add a file", { showAddSheet.value = false }, false) {
            AddFileOptions(pickFile, takePhoto, showAddSheet)
        }
    }
}

fun openDocument(
    haptics: HapticHelper, scope: CoroutineScope, nav: Navigator, sheetVisible: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState, tick: Boolean, id: String,
) {
    // The haptic, sheet hide and snackbar come before navigation; the notice runs in a coroutine,
    // so navigate does not wait for it.
    haptics.confirm()
    sheetVisible.value = false
    scope.launch { showOpenNotice(snackbarHostState, tick) }
    nav.navigate(DocumentRoute(id))
}

fun openDocumentWithAuth(ctx: Context, d: Document, onOpen: () -> Unit) {
    val activity = ctx as? MainActivity
    // A prompt is shown only for a sensitive kind that is not unlocked this session, and only when
    // the context is a MainActivity.
    if (d.kind in DocumentTypes.SUPPORTED_DOCUMENT_TYPES && d.id !in UnlockedDocuments.ids && activity != null) {
        val authenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK or
                BiometricManager.Authenticators.DEVICE_CREDENTIAL
        // Weak biometrics or the device credential are both accepted; if neither is available, the
        // code falls through and opens without a prompt.
        if (BiometricManager.from(ctx).canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_SUCCESS) {
            // On success unlockAndOpen runs with onOpen; the other callback does nothing, so the
            // document stays closed.
            BiometricPromptHelper.show(
                activity, "Open " + d.title, "This is a sensitive document",
                { unlockAndOpen(d, onOpen) },
                { },
            )
            // Returning here keeps onOpen from running before authentication finishes.
            return
        }
    }
    // Reached for non-sensitive kinds, already-unlocked ids, other contexts, or when no
    // authenticator is available.
    onOpen()
}
