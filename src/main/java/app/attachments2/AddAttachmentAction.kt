/*
 * Validates a picked file and saves it as a document, then reports the result through the snackbar
 * and shared saving flag. Type and size checks run first and return early with a message, so
 * nothing is saved and the busy flag is never raised for rejected files. Only after both pass is
 * the flag set and DocumentImporter asked to save. The saved result goes to
 * VaultScreens.onDocumentSaved together with the flag and snackbar, while a thrown error clears
 * the flag here and shows a readable message instead.
 */
package app.attachments2

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.account.status.StorageRepository
import app.ai.ui.HapticHelper
import app.attachments.DocumentImporter
import app.attachments.PickedFile
import app.data.remote.AppContainer
import app.feature.Navigator
import app.feature.UploadCallback
import app.ui3.VaultScreens
import app.ai.chat.ChatException
import app.lifecycle2.StringUtils

class AddAttachmentAction(
    private val file: PickedFile,
    private val snackbarHost: SnackbarHostState?,
    private val savingState: MutableState<Boolean>,
    private val repository: AppContainer,
    private val context: Context,
    private val uploadTracker: HapticHelper,
    private val callback: UploadCallback,
    private val progressReporter: Navigator,
    private val replaceExisting: Boolean,
) {
    suspend operator fun invoke() {
        val selectedFile = file
        val bytes = selectedFile.bytes
        if (selectedFile.mime !in StorageRepository.allowedMimeTypes) {
            val message = "Only photos (JPG, PNG, WebP, HEIC) and PDFs can be added."
            snackbarHost?.showSnackbar(message)
            return
        }
        // The limit is 25 * 1024 * 1024 = 26,214,400 bytes; a file of exactly that size passes.
        if (bytes.size > 25 * 1024 * 1024) {
            snackbarHost?.showSnackbar("Over 25 MB. Compress the photo or scan and try again.")
            return
        }
        // The flag is raised only after validation. The success path hands it to onDocumentSaved
        // instead of clearing it here.
        VaultScreens.setBusy(savingState, true)
        runCatching {
            val sourceName = selectedFile.name
            // Drops the last extension only and keeps at most 200 characters: "scan.final.pdf"
            // becomes "scan.final", and a name with no dot stays whole.
            val title = sourceName.substringBeforeLast('.').take(200)
            DocumentImporter.saveDocument(repository, context, bytes, selectedFile.mime, "other", title, null, null)
        }.onSuccess {
            VaultScreens.onDocumentSaved(uploadTracker, callback, progressReporter, savingState, snackbarHost, replaceExisting, it)
        }.onFailure {
            // The flag is cleared before the message shows, so the UI is not left busy while the
            // snackbar is waiting.
            VaultScreens.setBusy(savingState, false)
            snackbarHost?.showSnackbar(StringUtils.userMessage(ChatException, it))
        }
    }
}
