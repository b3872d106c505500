package app.assess

import kotlinx.coroutines.flow.update

internal suspend fun AssessViewModel.examSubmitter() {
    // A failed submit leaves result null, and the refetch still runs.
    val result = runCatching { examRepo.submitExam(inviteId) }.getOrNull()
    val exam = runCatching { examRepo.fetchExam(inviteId) }.getOrNull()
    _uiState.update { s ->
        val updated = exam ?: s.exam?.copy(status = "submitted")
        s.copy(exam = updated, submitting = false, result = result)
    }
    runCatching { examRepo.clearAttempts() }
}
