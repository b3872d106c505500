package app.interview

import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException
import app.ai.ui.HapticHelper
import com.fenlelix.onecareer.feature.practice.PracticeItem

/**
 * Worker that evaluates the user's answer to a practice question.
 * On success the feedback is stored; on failure the error message is stored.
 * Success haptic for any answer; error haptic only when the request itself fails.
 */
class EvaluateAnswerJob(
    private val repository: DailySetRepository,
    private val skill: String,
    private val item: PracticeItem,
    private val answerState: MutableState<String>,
    private val haptic: HapticHelper,
    private val feedbackState: MutableState<Feedback?>,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<String>
) {
    /**
     * Grades the current answer with an empty expected hint; each call writes either feedbackState
     * or errorState, never both.
     */
    suspend fun evaluate() {
        val q = item.question
        val a = answerState.value
        runCatching {
            repository.gradeAnswer(
                skill = skill,
                question = q,
                userAnswer = a,
                expectedHint = ""
            )
        }.onSuccess { fb ->
            feedbackState.value = fb
            haptic.confirm()
        }.onFailure { e ->
            errorState.value = ChatException.messageOf(e)
            haptic.reject()
        }
        // Runs after either branch, so the loading text is cleared whether grading succeeded or
        // failed.
        loadingState.value = ""
    }
}
