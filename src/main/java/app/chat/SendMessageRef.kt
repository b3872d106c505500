/*
 * Sends the given text as a question for the session, then empties the shared input field.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.account2.AskContext

class SendMessageRef(
    private val inputState: MutableState<String>,
    private val askContext: AskContext,
    private val viewModel: AskAiViewModel,
    private val sessionKey: String
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.sendQuestion(text, askContext, sessionKey)
        // Clearing the input recomposes any field bound to inputState; the sent text was already
        // passed above.
        inputState.value = ""
    }
}
