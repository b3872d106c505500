/*
 * Sends the user's deletion choices and notes to the repository and reports the result. On success
 * it clears error and passes the deleted id to onSuccess. Any throwable is mapped into
 * errorMessage instead, and loading is reset to false either way.
 */
package com.fenlelix.onecareer.feature.jobs.common

import androidx.compose.runtime.MutableState
import app.ai.chat.ErrorMapper

class SubmitJobDeletion(
    private val repository: CareerEntityRepository,
    private val target: JobSelection,
    private val jobId: String,
    private val onSuccess: (String) -> Unit,
    private val deleteFiles: MutableState<Boolean>,
    private val deleteTransition: MutableState<Boolean>,
    private val notes: MutableState<String>,
    private val error: MutableState<String?>,
    private val errorMessage: MutableState<String?>,
    private val loading: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        try {
            val deletedId = repository.confirmDelete(
                target = target,
                jobId = jobId,
                choices = DeleteChoices(
                    deleteFiles = deleteFiles.value,
                    deleteTransitionLogs = deleteTransition.value,
                ),
                confirmationNotes = notes.value,
            )
            // Only error is cleared here, so errorMessage left over from an earlier failed attempt
            // keeps its value.
            error.value = null
            // An exception thrown by onSuccess is also caught below and shown as an error message.
            onSuccess(deletedId)
        } catch (e: Throwable) {
            errorMessage.value = ErrorMapper.toAppException(e).message
        } finally {
            loading.value = false
        }
    }
}
