/*
 * Compose screens for a document vault: a list row, a detail screen for one stored document, and a
 * list screen that filters documents by group and search text. Both screens observe document
 * records from the repository container's cache as flows, decode each one into DialogState with
 * runCatching so undecodable records drop out, and call repo.sync. Documents of a sensitive type
 * stay locked until openDocument passes a biometric or device-credential prompt, which adds the id
 * to UNLOCKED_IDS so later checks skip the prompt. Files from the picker or scanner go through
 * importDocument and then navigateToDocument, which clears the uploading flag, shows a snackbar
 * and opens the new document.
 */
package app.privacy

import android.content.Context
import android.net.Uri
import androidx.biometric.BiometricManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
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
import biometrics.showBiometricPrompt
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.feature.vault.DocumentRoute
import com.fenlelix.onecareer.feature.vault.VaultRoute
import common.ConfirmDeleteDialog
import common.fetchCached
import common.formatDate
import common.formatSize
import common.savedToken
import components.AppDialog
import app.jobs.ui.EditableSection
import components.FileIcon
import components.rememberActionHandler
import app.di.RepositoryLocal
import documents.AddFileButton
import documents.AddFileOptions
import app.documents.DialogState
import documents.DocumentBadges
import documents.DocumentChips
import documents.DocumentDetailContent
import app.documents.DocumentRepository
import documents.RenameFileForm
import documents.SENSITIVE_TYPES
import documents.STATUS_LABELS
import documents.UNLOCKED_IDS
import documents.VAULT_GROUPS
import documents.VaultActions
import documents.VaultContent
import documents.fromJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import navigation.Navigator
import picker.rememberFilePicker
import app.actions2.ActionHandler
import scaffold.LocalSnackbar
import scaffold.ScreenScaffold
import scanner.rememberDocumentScanner
import app.me.JsonFields
import theme.AppPalette

/** One row of the vault list: name, a type/size/date line, a type icon, and chips below it. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DocumentListItem(
    document: DialogState,
    editable: Boolean,
    index: Int,
    text: String,
    onClick: () -> Unit,
) {
    // True when the type is in SENSITIVE_TYPES; it picks the secondary colour, the first badge
    // flag and the word "locked" in the description.
    val isOffline = SENSITIVE_TYPES.contains(document.type)
    // listOfNotNull drops missing parts: a size of 0 gives null, so that part and its " · "
    // separator are left out. Only the first ten characters of modifiedAt are formatted.
    EditableSection(
        title = document.name,
        secondary = listOfNotNull(
            JsonFields.toTitleCase(document.type),
            document.size.takeIf { it > 0L }?.let { formatSize(it) },
            formatDate(document.modifiedAt?.take(10)),
        ).joinToString(" · "),
        leadingIcon = when {
            // PDF is checked before images; a null or any other mime type falls through to the
            // generic FileIcon.
            document.mimeType == "application/pdf" -> PdfIcon()
            document.mimeType != null && document.mimeType.startsWith("image/") -> ImageIcon()
            else -> FileIcon()
        },
        leadingColor = if (isOffline) AppPalette.Secondary else AppPalette.Primary,
        trailing = { DocumentBadges(isOffline, editable) },
        description = listOfNotNull(
            document.name,
            JsonFields.toTitleCase(document.type),
            if (editable) "available offline" else null,
            if (isOffline) "locked" else null,
            STATUS_LABELS[document.status]?.first,
            uploadStatusLabel(document.uploadStatus)?.first,
        ).joinToString(", "),
        onClick = onClick,
    )
    // The chips sit below the row, inset 64 dp from the start.
    FlowRow(
        modifier = Modifier.padding(start = 64.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        DocumentChips(document, index, text)
    }
}

/** Shows one stored document, unlocking it first when its type is sensitive, with delete and rename dialogs. */
@Composable
fun DocumentDetailScreen(nav: Navigator, id: String) {
    val container = RepositoryLocal.current
    // Created once for this screen's composition; it is not keyed on id.
    val repo = remember { DocumentRepository(container) }
    val context = LocalContext.current
    val savedToken = savedToken()
    val snackbar = LocalSnackbar.current
    val handler = rememberActionHandler()
    val scope = rememberCoroutineScope()
    // Keyed on id, so a new id observes a new flow; the value is null until the first emission,
    // and document is then null too.
    val record = remember(id) {
        repo.container.cache().observe("documents", id, JsonObject.serializer())
    }.collectAsState(null)
    // SELECT * FROM offline_files WHERE documentId = ? LIMIT 1
    val offlineFile = remember(id) {
        repo.container.cache().offlineFiles().observeByDocumentId(id)
    }.collectAsState(null)
    val refresh = remember { mutableIntStateOf(0) }
    // The refresh counter is part of the fetch key; the decoded result is cast to JsonObject? and
    // may be null.
    val attachmentLinks = fetchCached(
        "attachment_links",
        refresh.intValue,
        decode = { raw: String -> Json.parseToJsonElement(raw).jsonObject },
        load = { repo.fetchAttachmentLinks() },
    ).value as JsonObject?
    val document = record.value?.data?.let { json ->
        runCatching { DialogState.fromJson(json) }.getOrNull()
    }
    val previewUri = remember { mutableStateOf<Uri?>(null) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showRenameDialog = remember { mutableStateOf(false) }
    val sharing = remember { mutableStateOf(false) }
    val downloading = remember { mutableStateOf(false) }
    val menuExpanded = remember { mutableStateOf(false) }
    // A sensitive document starts locked until it has been unlocked in this session.
    val unlocked = remember {
        mutableStateOf(
            document != null &&
                !(SENSITIVE_TYPES.contains(document.type) && !UNLOCKED_IDS.contains(document.id)),
        )
    }

    // For a non-sensitive type, openDocument calls onOpen at once, so unlocked becomes true
    // without a prompt; a sensitive one waits for the prompt's success callback.
    LaunchedEffect(document?.type) {
        if (document != null && !unlocked.value) {
            openDocument(context, document) { unlocked.value = true }
        }
    }
    // Syncs only when a saved token exists.
    LaunchedEffect(id) {
        if (savedToken) repo.sync()
    }
    // The preview is reloaded when the file path, the offline copy or the lock state changes, and
    // is null while locked, so nothing is previewed before unlocking.
    LaunchedEffect(document?.filePath, offlineFile.value, unlocked.value) {
        previewUri.value = if (document != null && unlocked.value) repo.previewUri(context, document) else null
    }
    ScreenScaffold(
        title = document?.name ?: "File",
        onBack = nav::back,
        transparent = false,
        content = {
            DocumentDetailContent(
                document,
                context,
                record,
                unlocked,
                scope,
                offlineFile,
                snackbar,
                savedToken,
                repo,
                nav,
                attachmentLinks,
                previewUri,
                container,
                id,
                menuExpanded,
                handler,
                downloading,
                sharing,
                showRenameDialog,
                showDeleteDialog,
            )
        },
    )
    // The dialog closes first; back navigation runs only after repo.delete returns inside the
    // coroutine.
    if (showDeleteDialog.value && document != null) {
        ConfirmDeleteDialog(
            "document",
            document.id,
            document.name,
            { showDeleteDialog.value = false },
            { _ ->
                showDeleteDialog.value = false
                scope.launch {
                    repo.delete(context, document.id)
                    nav.back()
                }
            },
        )
    }
    if (showRenameDialog.value && record.value != null) {
        // Remembered inside the if block, so it resets to the current name each time the dialog is
        // opened again.
        val newName = remember { mutableStateOf(document?.name ?: "") }
        AppDialog("Rename file", { showRenameDialog.value = false }, false) {
            RenameFileForm(repo, snackbar, record, newName, showRenameDialog, scope)
        }
    }
}

/** Lists the stored documents, filtered by group and search text, with an "Add a file" dialog. */
@Composable
fun VaultScreen(nav: Navigator, route: VaultRoute) {
    val container = RepositoryLocal.current
    val repo = remember { DocumentRepository(container) }
    val context = LocalContext.current
    val savedToken = savedToken()
    val snackbar = LocalSnackbar.current
    val handler = rememberActionHandler()
    val scope = rememberCoroutineScope()
    // A group from the route that isn't one of the vault groups falls back to "all".
    val group = remember {
        // For example, a route group that matches no VAULT_GROUPS key becomes "all". There is no
        // remember key, so later route changes don't reset the choice.
        mutableStateOf(route.group?.takeIf { key -> VAULT_GROUPS.any { it.first == key } } ?: "all")
    }
    val query = remember { mutableStateOf(route.q ?: "") }
    val refresh = remember { mutableIntStateOf(0) }
    val refreshing = remember { mutableStateOf(false) }
    val showAddFile = remember { mutableStateOf(false) }
    val uploading = remember { mutableStateOf(false) }
    val records = remember {
        repo.container.cache().observeAll("documents", JsonObject.serializer())
    }.collectAsState(null)
    // SELECT * FROM offline_files ORDER BY savedAt DESC
    val offlineIds = remember {
        repo.container.cache().offlineFiles().observeAll()
    }.collectAsState(emptyList()).value.map { it.documentId }.toSet()

    // Runs on entry and again each time the refresh counter changes; finally clears the refreshing
    // flag even if sync throws or is cancelled.
    LaunchedEffect(refresh.intValue) {
        refreshing.value = true
        try {
            repo.sync()
        } finally {
            refreshing.value = false
        }
    }
    // Opens the focused document once for each distinct focus value.
    LaunchedEffect(route.focus) {
        route.focus?.let { nav.navigate(DocumentRoute(it)) }
    }
    // The picker and scanner share one path: set uploading, import the file, then
    // navigateToDocument clears the flag and opens the new id.
    val pickFile = rememberFilePicker(onResult = { uri ->
        scope.launch {
            uploading.value = true
            val docId = container.importDocument(context, uri)
            navigateToDocument(handler, scope, nav, uploading, snackbar, savedToken, docId)
        }
    })
    val scanDocument = rememberDocumentScanner(onResult = { uri ->
        scope.launch {
            uploading.value = true
            val docId = container.importDocument(context, uri)
            navigateToDocument(handler, scope, nav, uploading, snackbar, savedToken, docId)
        }
    })
    val recordList = records.value
    // Pairs each decoded document with its raw record; this stays null until the cache emits, so
    // the list can tell loading apart from empty.
    val documents = remember(recordList) {
        recordList?.mapNotNull { record ->
            runCatching { DialogState.fromJson(record.data) }.getOrNull()?.let { it to record }
        }
    }
    val selectedGroup = group.value
    val searchText = query.value
    val filtered = remember(documents, selectedGroup, searchText) {
        documents?.let { pairs ->
            val docs = pairs.map { it.first }
            // The second element of a group's info is its type list; an empty list applies no type
            // filter.
            val types = VAULT_GROUPS.firstOrNull { it.first == group.value }?.second?.second ?: emptyList()
            // For example, "Tax  Return" gives ["tax", "return"]. A blank query gives no terms,
            // and all() over no terms is true, so every document in the group passes.
            val terms = query.value.lowercase().split(Regex("\\s+")).filter { it.isNotBlank() }
            // Every search term has to match the name, the type or the notes.
            val matches = docs.filter { doc ->
                (types.isEmpty() || types.contains(doc.type)) &&
                    terms.all { term ->
                        doc.name.lowercase().contains(term) ||
                            doc.type.replace('_', ' ').contains(term) ||
                            doc.notes?.lowercase()?.contains(term) == true
                    }
            }
            // Maps each match back to its pair by id; if ids repeat, each match takes the first
            // pair with that id.
            matches.map { doc -> pairs.first { it.first.id == doc.id } }
        }
    }
    // Keyed only on documents, so the counts ignore the search text. For example, with 5
    // documents, 2 of them of a group's single type, that group counts 2 and a group without types
    // counts 5.
    val counts = remember(documents) {
        val docs = (documents ?: emptyList()).map { it.first }
        // A group without types counts every document.
        VAULT_GROUPS.associate { (key, info) ->
            key to if (info.second.isEmpty()) docs.size else docs.count { info.second.contains(it.type) }
        }
    }
    ScreenScaffold(
        title = "Vault",
        onBack = nav::back,
        actions = { VaultActions(nav) },
        floatingActionButton = { AddFileButton(handler, pickFile) },
        content = {
            VaultContent(
                refreshing,
                refresh,
                counts,
                documents,
                offlineIds,
                filtered,
                pickFile,
                context,
                nav,
                query,
                group,
                showAddFile,
                uploading,
            )
        },
    )
    // This dialog is shown only while showAddFile is true; AddFileOptions receives that flag along
    // with the picker and scanner.
    if (showAddFile.value) {
        AppDialog("Add a file", { showAddFile.value = false }, false) {
            AddFileOptions(pickFile, scanDocument, showAddFile)
        }
    }
}

/**
 * Lets callers clear a flag such as uploading without touching the state directly.
 */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Dismisses the handler, hides the progress flag, shows a message and opens the document. The
 * message is "File added offline" when enabled (the saved-token flag) is false. The snackbar runs
 * in its own coroutine, because showSnackbar suspends until it is dismissed and navigation
 * shouldn't wait for that.
 */
fun navigateToDocument(
    handler: ActionHandler,
    scope: CoroutineScope,
    nav: Navigator,
    visible: MutableState<Boolean>,
    snackbar: SnackbarHostState,
    enabled: Boolean,
    docId: String,
) {
    handler.dismiss()
    setBooleanState(visible, false)
    scope.launch { snackbar.showSnackbar(if (enabled) "File added" else "File added offline") }
    nav.navigate(DocumentRoute(docId))
}

/**
 * Opens a document, asking for a biometric or device-credential unlock first when its type is
 * sensitive and it hasn't been unlocked yet.
 */
fun openDocument(ctx: Context, d: DialogState, onOpen: () -> Unit) {
    // A context that isn't a MainActivity gives null here, and the document opens without a
    // prompt.
    val activity = ctx as? MainActivity
    // The prompt is shown only when all four conditions hold: sensitive type, not yet unlocked, an
    // activity, and an available biometric or device-credential authenticator. In every other case
    // onOpen runs directly.
    if (SENSITIVE_TYPES.contains(d.type) && !UNLOCKED_IDS.contains(d.id) && activity != null &&
        BiometricManager.from(ctx).canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL,
        ) == BiometricManager.BIOMETRIC_SUCCESS
    ) {
        showBiometricPrompt(
            activity,
            "Open " + d.name,
            "This is a sensitive document",
            {
                // The id is recorded before onOpen, so the detail screen's initial unlocked check
                // and later calls here skip the prompt.
                UNLOCKED_IDS.add(d.id)
                onOpen()
            },
            {},
        )
        // Returning here keeps onOpen from running before authentication. The failure callback is
        // empty, so a cancelled or failed prompt leaves the document locked.
        return
    }
    onOpen()
}
