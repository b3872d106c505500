package app.chat.ui

import androidx.lifecycle.viewModelScope
import app.data.AppError
import com.fenlelix.onecareer.core.model.ChatAction
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Apply a chat action, mark its chip done and report the outcome through `toast`.
fun ChatViewModel.applyChatAction(
    action: ChatAction,
    key: String,
    toast: (String) -> Unit
) {
    viewModelScope.launch {
        try {
            container.repository.apply(action)
            // The key is added only after apply succeeds, so a failed action leaves its chip
            // usable.
            _state.update { cur -> cur.copy(doneActions = cur.doneActions + key) }
            // Every type other than "add_to_journey" reports "Added to Today".
            toast(if (action.type == "add_to_journey") "Added to your Journey" else "Added to Today")
        } catch (e: Throwable) {
            toast(AppError.from(e).message)
        }
    }
}
