package app.attachments2

import android.content.Context
import app.data.AttachmentFiles
import kotlinx.coroutines.CancellationException

class DeleteAttachmentAction(
    private val repository: DocumentRepository,
    private val context: Context,
    private val request: Document,
) {
    suspend operator fun invoke() {
        // Failures other than cancellation are swallowed; the list is refetched only if the delete returned normally.
        runCatching {
            val id = request.id
            AttachmentFiles.deleteDocument(context, repository.client.localStore(), id)
            repository.fetchDocuments()
        }.onFailure { if (it is CancellationException) throw it }
    }
}
