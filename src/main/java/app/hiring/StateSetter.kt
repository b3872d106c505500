/*
 * The kind number picks the write rule for one input field. Most kinds cast to String and keep at
 * most a fixed number of leading characters. Kinds 8 and 28 store a Boolean. Kinds 16 to 20
 * rebuild the QuestionDraft already held in state, changing one property. A value of the wrong
 * type makes the cast throw.
 */
package app.hiring

import androidx.compose.runtime.MutableState
import app.util.normalizeEmail

/** Input callback that writes the new value into [state], cut to the field's maximum length where it has one. */
private class StateSetter(private val kind: Int, private val state: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // take keeps the first 500 characters, and shorter input is stored unchanged.
            0 -> state.value = (value as String).take(500)
            1 -> state.value = value as String
            2 -> state.value = (value as String).take(1000)
            3 -> state.value = value as String
            4 -> state.value = (value as String).take(60)
            5 -> state.value = (value as String).take(120)
            6 -> state.value = (value as String).take(200)
            7 -> state.value = (value as String).take(1000)
            8 -> state.value = value as Boolean
            9 -> state.value = value as String
            10 -> state.value = (value as String).take(2000)
            11 -> state.value = value as String
            12 -> state.value = (value as String).take(80)
            13 -> state.value = (value as String).take(20000)
            14 -> state.value = (value as String).take(80)
            // Non-digits are dropped before the cap, so "20a25x" becomes "2025" and "12345"
            // becomes "1234".
            15 -> state.value = (value as String).filter { it.isDigit() }.take(4)
            // This needs state to already hold a QuestionDraft. copy keeps every other property as
            // it was.
            16 -> state.value = (state.value as QuestionDraft).copy(question = value as String)
            17 -> state.value = (state.value as QuestionDraft).copy(competency = (value as String).take(80))
            18 -> state.value = (state.value as QuestionDraft).copy(skill = (value as String).take(80))
            // Empty or non-numeric input leaves the difficulty as it was.
            19 -> (value as String).toIntOrNull()?.let { state.value = (state.value as QuestionDraft).copy(difficulty = it) }
            // Follow-ups are capped at 1000 characters, like the other draft text fields.
            20 -> state.value = (state.value as QuestionDraft).copy(followUps = (value as String).take(1000))
            21 -> state.value = (value as String).take(120)
            22 -> state.value = (value as String).take(120)
            23 -> state.value = (value as String).take(500)
            24 -> state.value = (value as String).take(120)
            25 -> state.value = value as String
            26 -> state.value = value as String
            // The email is passed through normalizeEmail before storing, with no length cap.
            27 -> state.value = (value as String).normalizeEmail()
            28 -> state.value = value as Boolean
            else -> state.value = value as String
        }
    }
}
