/*
 * Starts a session by clearing the turn list, setting the index to 0 and resetting voice input. It
 * then fills the list either from the daily set of bank questions or with one AI-generated
 * question. A successful load switches the mode to ASK, confirms through the haptic helper and
 * hands off to recordAnswer. A failure records a readable message and rejects. The busy flag is
 * cleared afterwards either way.
 */
package app.interview

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.data.api.ApiError
import app.ai.chat.DuplicateException
import app.ai.ui.HapticHelper
import com.fenlelix.onecareer.feature.practice.PracticeItem
import kotlinx.coroutines.CoroutineScope

/**
 * Starts a new session. In "bank" mode it builds today's set from the bank (due reviews
 * first, then new questions, capped at [batchSize]) and fails when nothing is due;
 * otherwise it asks the AI interviewer for a single question.
 */
private class LoadPracticeSetAction(
    private val items: SnapshotStateList<MockTurn>,
    private val messenger: VoiceInput,
    private val repository: DailySetRepository,
    private val batchSize: Int,
    private val scrollState: MutableIntState,
    private val topicFlow: MutableState<String>,
    private val itemsState: MutableState<List<PracticeItem>>,
    private val questionFlow: MutableState<String>,
    private val answerFlow: MutableState<String>,
    private val sessionController: HapticHelper,
    private val modeState: MutableState<CreditLedgerEntry>,
    private val progressState: MutableState<Int?>,
    private val errorState: MutableState<String?>,
    private val busyState: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            // Reset the current session and the voice input.
            items.clear()
            scrollState.intValue = 0
            messenger.reset()
            val bankMode = topicFlow.value == "bank"
            if (bankMode) {
                val dailySet = repository.fetchDailySet(batchSize, null, null)
                // Due items come first: with batchSize 5, 3 due and 4 new, the set holds the 3 due
                // plus the first 2 new.
                itemsState.value = (dailySet.due + dailySet.new).take(batchSize)
                // An empty set is turned into an exception so it takes the same failure path as a
                // failed fetch.
                if (itemsState.value.isEmpty()) throw DuplicateException(
                    message = "No practice questions are due. Try the AI interviewer instead.",
                    code = "empty",
                )
                // Each turn keeps its bank id, which later lets a grade feed spaced repetition.
                items.addAll(itemsState.value.map { MockTurn(it.question, it.id) })
            } else {
                items.add(MockTurn(repository.generateMockQuestion(questionFlow.value.trim(), answerFlow.value.trim())))
            }
        }.onSuccess {
            modeState.value = CreditLedgerEntry.ASK
            sessionController.confirm()
            recordAnswer(items, scrollState, messenger, progressState)
        }.onFailure {
            errorState.value = ApiError.messageFor(it)
            sessionController.reject()
        }
        busyState.value = false
    }
}
