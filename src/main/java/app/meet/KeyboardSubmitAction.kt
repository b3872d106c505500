/*
 * Keyboard action that sends the text state's current value through onSend, but only if
 * sendEnabled was true when this instance was built.
 */
package app.meet

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

class KeyboardSubmitAction(
    val sendEnabled: Boolean,
    val onSend: (String) -> Unit,
    val textState: MutableState<String>
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(keyboard: KeyboardActionScope) {
        if (sendEnabled) {
            val text = textState.value
            onSend(text)
        }
    }
}
