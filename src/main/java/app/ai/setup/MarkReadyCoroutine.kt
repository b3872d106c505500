/*
 * Uploads one picked file and records the outcome on the matching item in the form state: the
 * returned text with status "ready", or status "error" with a message if the upload fails.
 */
package app.ai.setup

import app.ai.chat.errorMessage
import app.attachments.PickedFile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

public suspend fun ReviewViewModel.markReady(
    target: PickedFile,
    itemId: String,
) {
    val text =
        try {
            repository.uploadDocument(target)
        } catch (error: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of marking the item as
            // failed.
            if (error is CancellationException) throw error
            stateFlow.update { current ->
                current.copy(
                    items = current.items.map { if (it.id == itemId) it.copy(status = "error", error = errorMessage(error)) else it },
                )
            }
            return
        }
    stateFlow.update { current ->
        current.copy(
            // Update against the current state so that changes made while
            // the upload was in flight are kept.
            items = current.items.map { if (it.id == itemId) it.copy(status = "ready", value = text) else it },
        )
    }
}
