/*
 * Imports scanned pages as a document and reports the outcome. A successful import result goes to
 * VaultScreens.onDocumentSaved along with the saving flag, snackbar, navigator and showSuccess. A
 * thrown error clears the saving flag and shows a readable message. The flag is not raised here,
 * so the caller must have set it.
 */
package app.attachments2

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.attachments.DocumentImporter
import app.attachments.ScanResult
import app.data.remote.AppContainer
import app.feature.Navigator
import app.feature.UploadCallback
import app.ui3.VaultScreens
import app.ai.chat.ChatException
import app.lifecycle2.StringUtils

class ProcessUploadResultAction(
    private val repository: AppContainer,
    private val context: Context,
    private val document: ScanResult,
    private val uploadTracker: HapticHelper,
    private val callback: UploadCallback,
    private val navigator: Navigator,
    private val savingState: MutableState<Boolean>,
    private val snackbarHost: SnackbarHostState?,
    private val showSuccess: Boolean,
) {
    suspend operator fun invoke() {
        val scan = document
        // Any thrown error from the import is caught, so failures reach the user as a snackbar.
        runCatching { DocumentImporter.importPages(repository, context, scan) }
            .onSuccess { VaultScreens.onDocumentSaved(uploadTracker, callback, navigator, savingState, snackbarHost, showSuccess, it) }
            .onFailure {
                // Clearing the flag first means a failed import never leaves the screen showing as
                // busy.
                VaultScreens.setBusy(savingState, false)
                snackbarHost?.showSnackbar(StringUtils.userMessage(ChatException, it))
            }
    }
}
