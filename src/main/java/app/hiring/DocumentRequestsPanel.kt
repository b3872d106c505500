/*
 * Fills a column with a status note, then one of three states chosen from documents.value. Each
 * request card gets callbacks that launch work in session. While that work runs, busyId holds the
 * id being worked on, and it is cleared after success or failure. On success, the OrgDocRequests
 * the api returns replaces documents, so the list redraws from that answer. Errors go to setError.
 * selectedFile and previewing are only written here.
 */
package app.hiring

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cards.DocRequestCard
import app.docrequest.DocRequest
import app.docrequest.DocRequestsApi
import app.docrequest.OrgDocRequests
import app.files.FileOpener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Panel content: a status line, then a loading placeholder while the
 * requests load, an empty hint, or one card per request.
 */
@Composable
internal fun ColumnScope.DocumentRequestsPanel(
    canRequest: Boolean,
    statusText: State<String>,
    documents: MutableState<OrgDocRequests?>,
    collapseToLabel: Boolean,
    recipient: String,
    docTypes: ArrayList<String>,
    session: CoroutineScope,
    api: DocRequestsApi,
    context: Context,
    fileOpener: FileOpener,
    setError: (String) -> Unit,
    onOpenDoc: (String) -> Unit,
    busyId: MutableState<String?>,
    selectedFile: MutableState<String?>,
    previewing: MutableState<DocRequest?>,
) {
    // The status note sits above the placeholder, the hint and the cards alike.
    StatusNote(statusText.value)
    val requests = documents.value
    // Null means nothing has loaded yet, so two placeholder rows show. A loaded but empty list
    // shows the hint instead.
    if (requests == null) {
        LoadingRows(2)
    } else if (requests.requests.isEmpty()) {
        // The Vault suggestion is appended only when canRequest is true.
        Text(
            "No documents requested yet." +
                if (canRequest) " Ask for ID, certificates, payslips or anything else " +
                    "— the candidate shares them from their Vault." else "",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    } else {
        // The spacer goes only before cards after the first, so three requests get two 16dp gaps.
        requests.requests.forEachIndexed { i, doc ->
            if (i > 0) {
                Spacer(Modifier.height(16.dp))
            }
            // This callback does not use doc, so every card gets an equivalent lambda keyed only
            // on the shared dependencies.
            val onOpenFile: (String, String) -> Unit =
                remember(session, api, context, fileOpener, setError) {
                    { fileId: String, fileName: String ->
                        session.launch {
                            // The card receives busyId.value, which lets it mark the file being
                            // downloaded by its id.
                            busyId.value = fileId
                            try {
                                fileOpener.open(context, api.downloadFile(fileId), fileName)
                            } catch (e: Exception) {
                                // A failure with no message reports an empty string.
                                setError(e.message ?: "")
                            }
                            busyId.value = null
                        }
                    }
                }
            val onReview: (String, Boolean) -> Unit =
                remember(session, documents, setError, api) {
                    { itemId: String, accepted: Boolean ->
                        session.launch {
                            busyId.value = itemId
                            try {
                                // Review returns the whole updated request set, which replaces the
                                // list rather than patching one item.
                                documents.value = api.reviewItem(itemId, accepted)
                            } catch (e: Exception) {
                                setError(e.message ?: "")
                            }
                            busyId.value = null
                        }
                    }
                }
            // With no keys, this lambda is created once and keeps writing to the selectedFile it
            // first captured.
            val onSelectFile: (String?) -> Unit = remember {
                { id: String? -> selectedFile.value = id }
            }
            // Keyed on doc, so a card whose request changes gets a lambda that withdraws the new
            // doc.id.
            val onWithdraw: () -> Unit = remember(session, documents, setError, doc, api) {
                {
                    session.launch {
                        busyId.value = doc.id
                        try {
                            documents.value = api.withdrawRequest(doc.id)
                        } catch (e: Exception) {
                            setError(e.message ?: "")
                        }
                        busyId.value = null
                    }
                }
            }
            // Keyed on doc, so the preview always shows this card's current request.
            val onPreview: () -> Unit = remember(doc) {
                { previewing.value = doc }
            }
            // Reading busyId.value here makes the cards recompose whenever the busy id changes.
            DocRequestCard(
                doc,
                canRequest,
                collapseToLabel,
                busyId.value,
                recipient,
                docTypes,
                onOpenFile,
                onReview,
                onSelectFile,
                onWithdraw,
                onPreview,
                onOpenDoc,
            )
        }
    }
}
