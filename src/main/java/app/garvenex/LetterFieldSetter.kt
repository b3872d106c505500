/*
 * A text-change callback that stores an edited copy of the captured form in the shared letter
 * state, then raises the visible flag.
 */
package app.garvenex

import androidx.compose.runtime.MutableState

// Writes one text field of the letter form, cut to that field's maximum length.
class LetterFieldSetter(
    private val mode: Int,
    private val letterState: MutableState<LetterBody>,
    private val visibleState: MutableState<Boolean>,
    private val letterForm: LetterBody,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Mode 2 and any unknown mode edit the signature, and a 75-character closing keeps its
        // first 60 characters.
        val updated = when (mode) {
            MODE_GREETING -> letterForm.copy(greeting = text.take(200))
            MODE_CLOSING -> letterForm.copy(closing = text.take(60))
            else -> letterForm.copy(signature = text.take(120))
        }
        // The copy starts from letterForm as captured at construction, not from the current state
        // value.
        letterState.value = updated
        visibleState.value = true
    }

    companion object {
        const val MODE_GREETING = 0
        const val MODE_CLOSING = 1
        const val MODE_SIGNATURE = 2
    }
}
