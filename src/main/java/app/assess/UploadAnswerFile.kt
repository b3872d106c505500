package app.assess

import app.ai.chat.ChatException
import app.ai.chat.userMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonElement

/**
 * Uploads a file answer and stores the answer built from the returned value. A failure is kept in
 * the state against the question.
 */
suspend fun uploadAnswerFile(
    viewModel: ExamViewModel,
    questionId: String,
    bytes: ByteArray,
    fileName: String,
    mimeType: String,
    toAnswer: (String) -> JsonElement,
) {
    runCatching {
        val path = viewModel.repository.uploadFile(viewModel.inviteCode, questionId, bytes, fileName, mimeType)
        // The old error is cleared only once the upload returns a path.
        viewModel.state.update { it.copy(uploadError = null) }
        viewModel.setAnswer(questionId, toAnswer(path))
    }.onFailure { e ->
        if (e is CancellationException) throw e
        viewModel.state.update { it.copy(uploadError = questionId to ChatException.userMessage(e)) }
    }
}
