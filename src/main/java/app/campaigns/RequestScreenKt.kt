/*
 * Builds the Compose screen where an organisation asks a candidate for documents, reviews the
 * files and acts on each request. showRequestScreen owns the shared state: the loaded
 * OrgDocRequests, an error message, a mode string, and the selected item or request. It passes
 * that state to a panel and to three dialogs, and each dialog shows only while its state is set.
 * showRequestDetails draws one request from its data and reports user actions through callbacks.
 * replaceRequestItem and sendMessageOnce are helpers that update the shared state after a call
 * completes.
 */
package app.campaigns

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.di.RepositoryLocal
import app.docrequest.CatalogItem
import app.docrequest.DocHelpers
import app.docrequest.DocRequest
import app.docrequest.DocRequestsApi
import app.docrequest.DrFile
import app.docrequest.DrItem
import app.docrequest.NewItem
import app.docrequest.OrgDocRequests
import app.hiring.DocumentRequestsPanel
import app.hiring.PipelineStages
import app.hiring.ProgressCollector
import app.hiring.RequestSender
import app.hiring.ScreenHeader
import app.hiring.StageDef
import app.hiring.StateLoadCoroutine
import app.jobs.ui.AppFloatingAction
import app.jobs.ui.LoadingButton
import app.jobs.ui.StatusChip
import app.menu.NavController
import app.money.DateUtils
import app.settings.LocalAppSettings
import feature.applications.ui.ScreenContentLambda
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs [onDone] once at a time; [sent] holds the key of the running action. */
fun sendMessageOnce(
    scope: CoroutineScope,
    sent: MutableState<String?>,
    onMessage: (String) -> Unit,
    errorState: MutableState<String?>,
    text: String,
    driveId: String,
    onDone: suspend () -> Unit
) {
    // The guard runs before the coroutine starts, and sent is set at once. A second call made
    // while an action runs therefore returns without doing anything and without reporting an
    // error.
    if (sent.value != null) return
    sent.value = text
    scope.launch {
        try {
            onDone()
            onMessage(driveId)
        } catch (e: Exception) {
            // A failure only records its message in errorState, and onMessage is skipped.
            errorState.value = e.message
        } finally {
            // Clearing sent in finally allows the next call after a success or a failure.
            sent.value = null
        }
    }
}

/** Replaces the request with the same id, or puts it first when it is new. */
fun replaceRequestItem(list: MutableState<OrgDocRequests?>, request: DocRequest) {
    // When nothing is loaded yet there is no list to patch, so the request is dropped.
    val value = list.value ?: return
    val requests = value.requests
    // Example: for requests [A, B], a new B with B's id gives [A, B'], while a new C gives [C, A,
    // B]. map replaces every entry with a matching id.
    val updated = if (requests.any { it.requestId == request.requestId }) {
        requests.map { if (it.requestId == request.requestId) request else it }
    } else {
        listOf(request) + requests
    }
    // A new OrgDocRequests keeps the same catalog. Assigning it, rather than changing the old
    // object, is what makes readers of the state recompose.
    list.value = OrgDocRequests(value.catalog, updated)
}

/**
 * Shows a dialog for picking catalog items, adding one free-text item and choosing a due date. The
 * dialog state lives in remember, so it lasts only while this dialog stays in the composition.
 */
@Composable
fun showChecklistSection(
    items: List<CatalogItem>,
    enabled: Boolean,
    onDismiss: () -> Unit,
    onSubmit: (List<NewItem>, String, LocalDate?) -> Unit
) {
    val dateFormat = LocalAppSettings.current.dateFormat
    val selectedKeys = remember { mutableStateOf<Set<String>>(emptySet()) }
    val inputState = remember { mutableStateOf("") }
    val draftState = remember { mutableStateOf("") }
    val dueDate = remember { mutableStateOf<LocalDate?>(null) }
    // Selected items come out in catalog order, not in the order they were ticked. Keys in
    // selectedKeys that are not in items are ignored.
    val list = items.filter { it.key in selectedKeys.value }.map { NewItem(it.key) }
    val customText = inputState.value.trim()
    // Input made only of spaces adds nothing. Example: with keys [id, cv], {cv} selected and input
    // " visa ", chosen is [NewItem("cv"), NewItem("custom", "visa")].
    val extra = if (customText.isNotEmpty()) NewItem("custom", customText) else null
    val chosen = list + listOfNotNull(extra)
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { ChecklistConfirmButton(chosen, enabled, onSubmit, draftState, dueDate) },
        dismissButton = { DismissButton(onDismiss) },
        title = { ChecklistDialogTitle() },
        text = { ChecklistForm(items, dateFormat, selectedKeys, inputState, draftState, dueDate) }
    )
}

/**
 * Draws one request: the header, a progress summary, items grouped by section with their files,
 * the edit actions and an optional next-stage button. openingKey marks a running action, and while
 * it is set the action buttons are disabled.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun showRequestDetails(
    request: DocRequest,
    canEdit: Boolean,
    showNextStage: Boolean,
    openingKey: String?,
    currentStage: String,
    stages: ArrayList<StageDef>,
    onFileAction: (DrFile, Boolean) -> Unit,
    onItemAction: (DrItem, String) -> Unit,
    onMessage: (String) -> Unit,
    onRemind: () -> Unit,
    onCancel: () -> Unit,
    onMoveNext: (String) -> Unit
) {
    val dateFormat = LocalAppSettings.current.dateFormat
    val progress = request.progress
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = request.title.ifBlank { "Request" },
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall
        )
        val (statusText, statusTone) = DocHelpers.requestStatus(request.status)
        StatusChip(statusText, statusTone)
    }
    // Null entries are dropped before joining. Example: done 2, total 5, withFiles 3 and rejected
    // 0 with no parsable due date give "2 of 5 done · 3 with files".
    Text(
        text = listOfNotNull(
            "${progress.done} of ${progress.total} done",
            "${progress.withFiles} with files",
            if (progress.rejected > 0) "${progress.rejected} sent back" else null,
            DateUtils.parseLocalDate(request.dueOn)?.let { date ->
                DateUtils.formatDate(date, dateFormat)
            }?.let { date -> "Due $date" }
        ).joinToString(" · "),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall
    )
    // A total of 0 would divide to NaN, so the bar shows empty instead.
    LinearProgressIndicator(
        progress = { if (progress.total > 0) progress.done.toFloat() / progress.total else 0f },
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)
    )
    DateUtils.parseLocalDate(request.emailedOn)?.let { date ->
        Text(
            text = "The candidate says they emailed the documents on " + DateUtils.formatDate(date, dateFormat) +
                ". Mark items \"Received by email\" when you have them.",
            style = MaterialTheme.typography.bodySmall
        )
    }
    request.candidateNote?.let { note ->
        Text("Note from the candidate: $note", style = MaterialTheme.typography.bodySmall)
    }
    for ((section, sectionItems) in DocHelpers.groupBySection(request.items)) {
        // Section keys carry a numeric ordering prefix
        val sectionTitle = section.dropWhile { it.isDigit() }.trim().ifBlank { section }
        Text(
            text = sectionTitle,
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge
        )
        for (item in sectionItems) {
            Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = item.label + (if (item.required) "" else " (optional)"),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    val (statusText, statusTone) = DocHelpers.itemStatus(item.status)
                    // Only the text is overridden for submitted items; the tone still comes from
                    // itemStatus.
                    StatusChip(if (item.status == "submitted") "To review" else statusText, statusTone)
                }
                item.reviewerNote?.let { note ->
                    Text(
                        text = "Your note: $note",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                // A reject reason is shown only while the item is still in the rejected status.
                if (item.status == "rejected") {
                    item.rejectReason?.let { reason ->
                        Text(
                            text = "Sent back: $reason",
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
                // Offline items are not expected to have a file, so the hint is hidden for them.
                if (item.files.isEmpty() && item.status != "offline") {
                    Text(
                        text = "No file yet",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                for (file in item.files) {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f).padding(start = 6.dp)) {
                            Text(
                                text = "📄 " + file.name,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodySmall
                            )
                            // A size of 0 or less is left out rather than shown as zero bytes.
                            val sizeText = file.size.takeIf { it > 0L }?.let { formatBytes(it) }
                            Text(
                                text = listOfNotNull(sizeText, if (!file.shared) "not shared yet" else null)
                                    .joinToString(" · "),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                        // Files that are not shared get no action, only the "not shared yet"
                        // label.
                        if (file.shared) {
                            // A shared file without copiedFileId is still being copied, so it
                            // cannot be opened yet.
                            if (file.copiedFileId == null) {
                                Text(
                                    text = "copying…",
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.labelSmall
                                )
                            } else if (openingKey == "file:" + file.id) {
                                LoadingButton("Opening")
                            } else {
                                // The second argument to onFileAction is false for open and true
                                // for save.
                                TextButton(
                                    onClick = { onFileAction(file, false) },
                                    enabled = openingKey == null
                                ) { OpenFileLabel() }
                                TextButton(
                                    onClick = { onFileAction(file, true) },
                                    enabled = openingKey == null
                                ) { SaveFileLabel() }
                            }
                        }
                    }
                }
                // Review actions are hidden on cancelled requests, but the request-level actions
                // below still show whenever canEdit is set.
                if (canEdit && request.status != "cancelled") {
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                        ItemReviewActions(item, onItemAction, openingKey, onMessage)
                    }
                }
            }
        }
    }
    if (canEdit) {
        FlowRow(
            modifier = Modifier.padding(top = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            RequestActions(request, onRemind, openingKey, onCancel)
        }
    }
    DateUtils.parseLocalDate(request.lastReminderOn)?.let { date ->
        Text(
            text = "Last reminder " + DateUtils.formatDate(date, dateFormat),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.labelSmall
        )
    }
    if (showNextStage) {
        // The button needs both a completed status and every required item done.
        if (request.status == "completed" && progress.requiredDone >= progress.required) {
            val allowedIds = PipelineStages.allowedNext(currentStage, stages).map { it.id }.toSet()
            val key: (StageDef) -> String = { it.id }
            // First allowed stage after the current one
            val currentIndex = stages.indexOfFirst { key(it) == currentStage }
            val nextStage = stages.drop(currentIndex + 1).firstOrNull { key(it) in allowedIds }
            if (nextStage != null) {
                Button(
                    onClick = { onMoveNext(nextStage.id) },
                    modifier = Modifier.padding(top = 6.dp),
                    enabled = openingKey == null
                ) { NextStageLabel(nextStage) }
            }
        }
    }
}

/**
 * Hosts the document-request screen for one application and wires the loader, the panel and the
 * dialogs to shared state.
 */
@Composable
fun showRequestScreen(
    applicationId: String,
    canEdit: Boolean,
    currentStage: String,
    stages: ArrayList<StageDef>,
    nav: NavController,
    onMessage: (String) -> Unit,
    onMoveNext: (String) -> Unit,
    showChecklist: Boolean
) {
    val repository = RepositoryLocal.current
    // The API wrapper is rebuilt only when the repository instance changes.
    val api = remember(repository) { DocRequestsApi(repository.getProfileRepository()) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val pageIndex = remember { mutableIntStateOf(0) }
    // Keying on applicationId clears the loaded requests when the screen moves to another
    // application. The other states are not keyed and carry over.
    val requestsState = remember(applicationId) { mutableStateOf<OrgDocRequests?>(null) }
    val errorState = remember { mutableStateOf<String?>(null) }
    val modeState = remember { mutableStateOf<String?>(null) }
    val panelOpen = remember { mutableStateOf(false) }
    val selectedItem = remember { mutableStateOf<DrItem?>(null) }
    val selectedRequest = remember { mutableStateOf<DocRequest?>(null) }

    // Loading restarts whenever the application or pageIndex changes, and the earlier load is
    // cancelled with its effect.
    LaunchedEffect(applicationId, pageIndex.intValue) {
        StateLoadCoroutine(api, applicationId, requestsState, errorState)
    }
    // This effect restarts only per application and is handed pageIndex. Any change it makes to
    // pageIndex restarts the loading effect above.
    LaunchedEffect(applicationId) { ProgressCollector(pageIndex) }

    ScreenHeader("Documents") {
        ScreenContentLambda(canEdit, panelOpen, requestsState)
    }
    AppFloatingAction(Modifier.fillMaxWidth()) {
        DocumentRequestsPanel(
            canEdit,
            errorState,
            requestsState,
            showChecklist,
            currentStage,
            stages,
            scope,
            api,
            context,
            nav,
            onMessage,
            onMoveNext,
            modeState,
            selectedItem,
            selectedRequest
        )
    }
    // The checklist dialog needs both the open flag and loaded data. Before the first load it
    // stays hidden even when panelOpen is set.
    if (panelOpen.value) {
        requestsState.value?.let { orgRequests ->
            val create = modeState.value == "create"
            // Dismissing only closes the panel and leaves modeState as it was.
            val sendAction: () -> Unit = { panelOpen.value = false }
            // The submit handler is built again only when one of these keys changes. panelOpen and
            // modeState are remembered state objects, so the same instances reach it.
            val onSubmit = remember(scope, requestsState, onMessage, api, applicationId) {
                RequestSender(api, applicationId, panelOpen, scope, modeState, onMessage, requestsState)
            }
            showChecklistSection(orgRequests.catalog, create, sendAction, onSubmit)
        }
    }
    selectedItem.value?.let { item ->
        val reason = remember(item.id) { mutableStateOf("") }
        // The dialog exists only while selectedItem is set, so setting it to null closes it.
        AlertDialog(
            onDismissRequest = { selectedItem.value = null },
            confirmButton = {
                ItemReviewConfirmButton(onMessage, reason, requestsState, selectedItem, modeState, api, item, scope)
            },
            dismissButton = { CloseDialogButton(selectedItem) },
            title = { ItemReviewTitle(item) },
            text = { ReasonField(reason) }
        )
    }
    // The request dialog follows the same rule, and clearing selectedRequest removes it.
    selectedRequest.value?.let { request ->
        AlertDialog(
            onDismissRequest = { selectedRequest.value = null },
            confirmButton = {
                RequestDialogConfirmButton(
                    scope, requestsState, onMessage, request, api, selectedRequest, modeState
                )
            },
            dismissButton = { CloseDialogButton(selectedRequest) },
            title = { RequestDialogTitle(request) },
            text = { RequestDialogText() }
        )
    }
}
