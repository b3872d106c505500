/*
 * Starts a fresh practice session in shared Compose state. It first clears the turn list, the
 * scroll position and the typed text. It then either fills the list from the repository's daily
 * set or adds one turn from submitting the two answer fields. On success it sets the phase to ASK
 * and signals the action handler. Any failure becomes a message in errorState, and the busy flag
 * is cleared last on both paths.
 */
package app.interview

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.campaigns.CampaignHelpers
import app.util.coroutine.AuthApiException

class LoadPracticeSetCoroutine(
    private val items: MutableList<MockTurn>,
    private val resetter: ItemResetter,
    private val service: PracticeRepository,
    private val limit: Int,
    private val scrollState: MutableIntState,
    private val categoryState: MutableState<String>,
    private val setStateHolder: MutableState<List<PracticeItem>>,
    private val answerState: MutableState<String>,
    private val answerStateSecondary: MutableState<String>,
    private val actionHandler: ActionHandler,
    private val phaseState: MutableState<AnswerPhase>,
    private val doneState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val busyState: MutableState<Boolean>
) {
    suspend fun run() {
        // Every throwable from the block, including the deliberate one for an empty set, is
        // captured as a value, so the outcome handling below runs exactly once.
        val error: Throwable? = try {
            items.clear()
            scrollState.intValue = 0
            resetter.clearTexts()
            // "bank" mode practises due and new questions instead of asking the interviewer
            if (categoryState.value == "bank") {
                val set = service.loadDailySet(null, null, limit)
                // Due questions come before new ones, and the joined list is capped at limit
                // again; with limit 5, 3 due and 4 new keep all 3 due and the first 2 new.
                setStateHolder.value = (set.due + set.new).take(limit)
                if (setStateHolder.value.isEmpty()) throw AuthApiException(
                    "No practice questions are due. Try the AI interviewer instead.",
                    "empty"
                )
                items.addAll(setStateHolder.value.map { MockTurn(it.question, it.id) })
            } else {
                items.add(
                    MockTurn(
                        service.submit(
                            answerState.value.trim(),
                            answerStateSecondary.value.trim()
                        )
                    )
                )
            }
            null
        } catch (linked: Throwable) {
            linked
        }
        if (error == null) {
            phaseState.value = AnswerPhase.ASK
            actionHandler.signalSuccess()
            CampaignHelpers.finish(items, scrollState, resetter, doneState)
        } else {
            errorState.value = ErrorMessages.messageFor(error)
            actionHandler.signalFailure()
        }
        busyState.value = false
    }
}
