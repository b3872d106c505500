/*
 * Sets the saving flag while documents are refetched. It clears the flag afterwards even if the
 * fetch throws.
 */
package app.attachments2

import androidx.compose.runtime.MutableState

class SetSavingFlagAction(
    private val savingState: MutableState<Boolean>,
    private val repository: DocumentRepository,
) {
    suspend operator fun invoke() {
        savingState.value = true
        runCatching { repository.fetchDocuments() }
        savingState.value = false
    }
}
