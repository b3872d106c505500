package coach

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.feature.Navigator

/** Sends the current input when the keyboard's action key is pressed. */
fun keyboardActionHandler(
    viewModel: HapticHelper,
    nav: Navigator,
    inputText: MutableState<String>,
): KeyboardActionScope.() -> Unit = {
    sendQuestion(viewModel, nav, inputText, inputText.value)
}

/** Sends the chosen prompt; a null choice is ignored. */
internal fun starterPromptHandler(
    viewModel: HapticHelper,
    nav: Navigator,
    inputText: MutableState<String>,
): (String?) -> Unit = { prompt ->
    if (prompt != null) {
        // The chosen prompt is sent as given, not the typed text, so a starter sends without being
        // typed.
        sendQuestion(viewModel, nav, inputText, prompt)
    }
}
