package app.assess

import app.ai.chat.ChatException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/** Sends an assessment request and stores the outcome message for the UI. */
internal class SendRequestJob(
    private val viewModel: AssessViewModel2,
    private val inviteCode: String,
    private val message: String,
) {
    suspend fun send() {
        val result = runCatching {
            viewModel.repo.requestAssessment(viewModel.invite, inviteCode, message)
        }
        // A null result from requestAssessment means success. A non-null string is the server's
        // reason, shown as is. The pair is (ok, message).
        val msg = result.fold(
            onSuccess = { error ->
                if (error == null) true to "Sent. You'll get a notification when they decide." else false to error
            },
            onFailure = {
                if (it is CancellationException) throw it
                false to ChatException.errorMessage(it)
            },
        )
        // Clears requestBusy on every path except cancellation, including a thrown call.
        viewModel.uiStateFlow.update { it.copy(requestMsg = msg, requestBusy = false) }
    }
}
