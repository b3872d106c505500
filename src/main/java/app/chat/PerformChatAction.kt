package app.chat

import app.errors.AppError
import com.fenlelix.onecareer.core.model.ChatAction
import kotlinx.coroutines.flow.update

internal suspend fun ChatViewModel.PerformChatAction(
    action: ChatAction,
    onResult: (String?) -> Unit,
    actionKey: String,
) {
    try {
        c.chatRepository.createActivity(action)
        // The key is recorded only after createActivity returns, so a failed action stays
        // available.
        _uiState.update { it.copy(doneActions = it.doneActions + actionKey) }
        // Every type other than add_to_journey reports "Added to Today".
        onResult(if (action.type == "add_to_journey") "Added to your Journey" else "Added to Today")
    } catch (e: Throwable) {
        onResult(AppError.from(e).message)
    }
}
