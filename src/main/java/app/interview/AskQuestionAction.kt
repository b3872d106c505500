/*
 * Requests one more AI-generated question from the trimmed text of two string states. It appends
 * the question to the session history and increments the int index state by one. On success it
 * switches the mode to ASK and passes the history, index, voice input and progress state to
 * recordAnswer. On failure the error state gets a readable message from ApiError.
 */
package app.interview

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.data.api.ApiError
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the AI interviewer for one more question and appends it to the session.
 */
private class AskQuestionAction(
    private val repository: DailySetRepository,
    private val questionFlow: MutableState<String>,
    private val answerFlow: MutableState<String>,
    private val history: SnapshotStateList<MockTurn>,
    private val holder: MutableIntState,
    private val modeState: MutableState<CreditLedgerEntry>,
    private val messenger: VoiceInput,
    private val progressState: MutableState<Int?>,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            val topic = questionFlow.value.trim()
            val target = answerFlow.value.trim()
            repository.generateMockQuestion(topic, target)
        }.onSuccess { next ->
            history.add(MockTurn(question = next))
            holder.intValue += 1
            modeState.value = CreditLedgerEntry.ASK
            recordAnswer(history, holder, messenger, progressState)
        }.onFailure { errorState.value = ApiError.messageFor(it) }
        // Runs after either outcome, so loading ends on success or failure.
        loadingState.value = false
    }
}
