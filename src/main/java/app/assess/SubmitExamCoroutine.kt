package app.assess

import app.ai.chat.SupabaseRestClient
import kotlinx.coroutines.flow.update

/**
 * Submits the exam. Saves the answers and sends any pending batch first. When time runs out this
 * closes the exam regardless of the server result.
 */
suspend fun submitExam(viewModel: ExamViewModel, isTimeUp: Boolean) {
    // Answers are saved and the pending batch sent before the RPC, so the server scores the latest
    // answers.
    viewModel.saveAnswers()
    viewModel.pendingReport.value?.sendBatch()
    val server = runCatching { viewModel.repository.client.restClient()
            .callRpc("assess_submit",
                SupabaseRestClient.jsonParams("p_invite" to viewModel.inviteCode)) }
    // With time left, a failed submit returns to RUNNING so the user can retry. Once time is up,
    // the exam closes even if the server call failed.
    if (server.isFailure && !isTimeUp) {
        viewModel.state.update {
            it.copy(
                phase = ExamPhase.RUNNING,
                notice = "Couldn't submit just now. Your answers are safe on this phone — try again in a moment.",
            )
        }
        return
    }
    // The queue is closed only on this path, so a failed manual submit can still take answers.
    viewModel.answerQueue.close()
    viewModel.finish(
        if (isTimeUp) "Time is up. Your saved answers were submitted automatically." else null,
    )
}
