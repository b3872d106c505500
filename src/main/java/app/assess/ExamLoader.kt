/*
 * Fetches the exam, keeps a per-question clock in store and the deadline in startedAt, then
 * resumes the UI at the first unanswered question; a failed fetch becomes an error in UI state.
 */
package app.assess

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonNull

internal suspend fun AssessViewModel.examLoader() {
    runCatching { examRepo.fetchExam(inviteId) }
        .onSuccess { e ->
            val answers = (0 until maxOf(e.total, e.questions.size)).map { i -> e.answers.getOrNull(i) }
            val qLeft = SessionClock(e.questions.map { it.limitSec })
            store = qLeft
            startedAt = SystemClock.elapsedRealtime() + e.remainingSec * 1000L
            // resume at the first unanswered item (not 0)
            val firstUnanswered = answers.indexOfFirst { it == null || it is JsonNull }.let { idx -> if (idx < 0) 0 else idx }
            // Without an ID check, idState becomes done here, which lets the countdown tick.
            _uiState.update { s -> s.copy(exam = e, index = firstUnanswered, answers = answers, qLeft = qLeft.secondsLeft.toList(), leftSec = e.remainingSec, idState = if (e.needsIdCheck) s.idState else "done") }
            // The initialized flag keeps a second load from starting a second countdown.
            if (e.running && !initialized) {
                initialized = true
                viewModelScope.launch { examCountdown() }
            }
        }
        .onFailure { e -> _uiState.update { it.copy(error = e.toAppException()) } }
}
