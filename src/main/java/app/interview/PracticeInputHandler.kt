/*
 * Callback that forwards typed text or a start signal to controller, chosen by kind, with
 * loadingState gating what is sent.
 */
package app.interview

import androidx.compose.runtime.MutableState
import app.ui3.getFlag

class PracticeInputHandler(
    private val controller: MeetApi,
    private val loadingState: MutableState<Boolean>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val active = value as Boolean
                loadingState.value = active
                // Only a true value starts the controller; false just clears the flag.
                if (active) controller.start()
            }
            1 -> {
                val text = value as String
                if (!getFlag(loadingState)) {
                    // Text is cut to its first 4000 characters; the fallback branch uses 3000.
                    controller.sendText(text.take(4000))
                }
            }
            else -> {
                val text = value as String
                if (!loadingState.value) {
                    controller.sendText(text.take(3000))
                }
            }
        }
    }
}
