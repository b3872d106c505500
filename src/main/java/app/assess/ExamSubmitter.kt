/*
 * Submits, then refetches the exam; if the refetch fails, a successful submit marks the cached
 * exam submitted. Clearing attempts runs last, with its failure ignored.
 */
package app.assess

import kotlinx.coroutines.flow.update

internal suspend fun AssessViewModel.examSubmitter() {
    val submit = runCatching { examRepo.submitExam(inviteId) }
    val result = submit.getOrNull()
    val exam = runCatching { examRepo.fetchExam(inviteId) }.getOrNull()
    _uiState.update { s ->
        val updated = exam ?: if (submit.isSuccess) s.exam?.copy(status = "submitted") else s.exam
        s.copy(exam = updated, submitting = false, result = result)
    }
    runCatching { examRepo.clearAttempts() }
}
