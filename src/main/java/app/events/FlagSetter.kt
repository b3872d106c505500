/*
 * A callable that writes a value chosen by index into one MutableState. Most indexes write a fixed
 * value, and a few derive the new value from the current one.
 */
package app.events

import androidx.compose.runtime.MutableState

// Shared handler for simple state updates; the index picks what is written to the state.
class FlagSetter(
    private val state: MutableState<Any?>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Any index outside 0 to 28, negatives included, falls to the else branch and sets the
        // state to null.
        when (index) {
            0 -> state.value = "upcoming"
            1 -> state.value = false
            2 -> state.value = false
            3 -> state.value = false
            4 -> state.value = false
            5 -> state.value = true
            6 -> state.value = true
            7 -> state.value = true
            8 -> state.value = true
            9 -> state.value = true
            10 -> state.value = true
            // This is a three-state cycle: false becomes null, and true or null becomes false.
            // Index 12 mirrors it with true.
            11 -> state.value = if (state.value as Boolean? == false) null else false
            12 -> state.value = if (state.value as Boolean? == true) null else true
            13 -> state.value = false
            14 -> state.value = true
            15 -> state.value = true
            16 -> state.value = null
            17 -> state.value = null
            18 -> state.value = false
            19 -> state.value = null
            20 -> state.value = false
            // Flips the Boolean. A null or non-Boolean state value makes the cast throw. Indexes
            // 22 and 24 behave the same way.
            21 -> state.value = (state.value as Boolean).not()
            22 -> state.value = (state.value as Boolean).not()
            23 -> state.value = true
            24 -> state.value = (state.value as Boolean).not()
            25 -> state.value = "topics"
            26 -> state.value = true
            27 -> state.value = true
            28 -> state.value = ""
            else -> state.value = null
        }
    }
}
