/*
 * Compose pieces and an action handler for the document vault: the add-file button, a document
 * row's chips, the rename form and the action sheet's dispatcher. The screen owns the MutableState
 * values and passes them in. The form and the handler launch their work in the caller's coroutine
 * scope and report back through those states, a snackbar or a toast.
 */
package app.screens

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ai.chat.ChatException
import app.ai.ui.HapticHelper
import app.attachments2.Document
import app.attachments2.DocumentRepository
import app.attachments2.RenameDocumentAction
import app.attachments2.DocumentTypes
import app.data.LocalRecord
import app.feature.Navigator
import app.ui3.ActionButton
import app.ui3.parseExpiry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/** The vault's "Add a file" button: opens the file picker. */
@Composable
fun AddFileButton(haptics: HapticHelper, pickFile: ManagedActivityResultLauncher<Array<String>, Uri?>) {
    ExtendedFloatingActionButton(
        onClick = { haptics.confirm(); pickFile.launch(arrayOf("*/*")) },
        icon = { Icon(Icons.Filled.Add, contentDescription = null) },
        text = { Text("Add a file") },
    )
}

/** A document line's chips: its AI-read state and its expiry. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.DocumentItemChips(document: Document, index: Int, caseId: String?) {
    // Maps a document's label key to a pair of label text and accent; a key missing from the map
    // draws no status chip.
    val statuses = DocumentTypes.DOCUMENT_STATUSES
    statuses[document.labelKey]?.let { (label, accent) -> Text(label, style = MaterialTheme.typography.labelSmall, color = accent.color) }
    // When parseExpiry gives null for the document's expiry, no expiry chip is drawn.
    parseExpiry(document.expiresOn)?.let { (label, accent) -> Text(label, style = MaterialTheme.typography.labelSmall, color = accent.color) }
}

/** The rename sheet's field and Save: renames the document on this device and queues the change. */
@Composable
fun ColumnScope.RenameDocumentForm(
    scope: CoroutineScope, repository: DocumentRepository, record: State<LocalRecord<JsonObject>?>,
    snackbarHostState: SnackbarHostState, newTitle: MutableState<String>, showRename: MutableState<Boolean>,
) {
    // Typing writes straight into newTitle, the same state the rename action later reads the new
    // name from.
    OutlinedTextField(value = newTitle.value, onValueChange = { newTitle.value = it }, label = { Text("Name") })
    // Save does nothing without a loaded record or with a blank or whitespace-only name. Otherwise
    // the rename runs in the caller's scope and gets the snackbar and showRename so it can report
    // the result and close the sheet.
    ActionButton("Save", onClick = {
        if (record.value == null || newTitle.value.isBlank()) return@ActionButton
        scope.launch { RenameDocumentAction(repository, snackbarHostState, record, newTitle, showRename)() }
    })
}

/** Runs a document action sheet's choice. */
fun handleDocumentAction(
    action: String, scope: CoroutineScope, nav: Navigator, showActions: MutableState<Boolean>,
    repository: DocumentRepository, context: Context, document: Document,
) {
    // The sheet closes before any work starts, for every action string, including ones no branch
    // handles.
    showActions.value = false
    // Only "read" and "offline" launch work; any other string just closes the sheet. A "read"
    // failure is caught and shows nothing.
    when (action) {
        "read" -> scope.launch { runCatching { repository.processDocument(document.id) } }
        "offline" -> scope.launch {
            // An offline-save failure shows as a short toast with ChatException.describe's text.
            runCatching {
                // The Doc is built positionally from the Document's fields, with null and an empty
                // list in the slots the Document does not supply.
                repository.saveOffline(context, app.attachments2.Doc(
                    document.id, document.kind, document.title, document.fileKey, document.mimeType, document.sizeBytes,
                    document.createdAt, null, document.expiresOn, document.labelKey, document.notes, null, emptyList(),
                ))
            }.onFailure { Toast.makeText(context, ChatException.describe(it), Toast.LENGTH_SHORT).show() }
        }
    }
}
