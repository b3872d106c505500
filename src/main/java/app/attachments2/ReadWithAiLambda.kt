/*
 * Runs an AI read of one document, clears the busy flag, refreshes the document list and reports
 * the outcome in a snackbar.
 */
package app.attachments2

import A0.o_2
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException

internal class ReadWithAiLambda(private val snackbarHost: SnackbarHostState?, private val reader: DocumentRepository, private val document: Document, private val aiBusy: MutableState<Boolean>) {
    suspend operator fun invoke() {
        val result = runCatching { reader.processDocument(document.id) }
        // error holds the mapped exception text, or else whatever processDocument returned; if
        // both are null, the read counts as a success.
        val error = result.exceptionOrNull()?.let { o_2.h(ChatException.Companion, it) } ?: result.getOrNull()
        aiBusy.value = false
        runCatching { reader.fetchDocuments() }
        // Any message containing "credit" is replaced by a fixed notice about credits.
        snackbarHost?.showSnackbar(
            error?.let { if (it.contains("credit")) "You don't have enough credits for an AI read." else it }
                ?: "Read by AI. Your records were updated where it found something new.",
        )
    }
}
