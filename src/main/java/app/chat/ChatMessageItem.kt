/*
 * Renders one chat message from a lazy list as a ChatBubble, joining view-model, input and list
 * state into the bubble's callbacks. The bubble's action sends a question and clears the input,
 * and its share-review handler is built from the navigator, scope and list state.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.account2.AskContext
import app.ui.ScreenContentLambda5
import com.fenlelix.onecareer.core.model.ChatMessage
import kotlinx.coroutines.CoroutineScope
import w0.C4_2

class ChatMessageItem(
    private val messages: List<ChatMessage>,
    private val viewModel: AskAiViewModel,
    private val askContext: AskContext,
    private val sessionKey: String,
    private val inputState: MutableState<String>,
    private val scope: CoroutineScope,
    private val listState: C4_2,
    private val onAction: () -> Unit,
    private val onShare: Navigator,
    private val uiState: MutableState<ChatUiState>,
    private val chatState: SnackbarHostState
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within messages, or this throws.
        val message = messages[index]
        // Compares by equality against the last message in uiState, which can differ from the
        // messages list this item indexes; an empty uiState list gives null, so no message counts
        // as latest.
        val isLatest = message == uiState.value.messages.lastOrNull()
        val doneActions = uiState.value.doneActions
        // Rebuilt only when one of its four keys changes, so recompositions reuse one handler.
        val sendMessage = remember(viewModel, askContext, sessionKey, inputState) {
            SendMessageRef(inputState, askContext, viewModel, sessionKey)
        }
        // The remember keys leave out chatState, so a changed snackbar host keeps the earlier
        // handler.
        val shareReview: ScreenContentLambda5 = remember(scope, listState, onAction, onShare, viewModel) {
            ScreenContentLambda5(onShare, viewModel, scope, listState, onAction, chatState)
        }

        ChatBubble(
            message = message,
            isLatest = isLatest,
            doneActions = doneActions,
            onAction = sendMessage,
            onShareReview = shareReview
        )
    }
}
