/*
 * Submits the current question and answer, appends the reply as a new turn, returns the phase to
 * ASK and clears the busy flag. On failure it only records an error message and clears busy.
 */
package app.interview

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.campaigns.CampaignHelpers

class SubmitAnswerCoroutine(
    private val service: PracticeRepository,
    private val questionState: MutableState<String>,
    private val answerState: MutableState<String>,
    private val items: MutableList<MockTurn>,
    private val scrollState: MutableIntState,
    private val phase: MutableState<AnswerPhase>,
    private val resetter: ItemResetter,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val busyState: MutableState<Boolean>
) {
    suspend fun run() {
        val reply = try {
            service.submit(questionState.value.trim(), answerState.value.trim())
        } catch (error: Throwable) {
            errorState.value = ErrorMessages.messageFor(error)
            busyState.value = false
            // Returning here leaves the items and the phase untouched, so a failed submit adds no
            // turn.
            return
        }
        items.add(MockTurn(reply))
        scrollState.scrollTo(1)
        phase.value = AnswerPhase.ASK
        CampaignHelpers.finish(items, scrollState, resetter, loadingState)
        busyState.value = false
    }
}
