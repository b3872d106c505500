package app.meet

import androidx.compose.runtime.MutableState

/** Callback that either sets the state to `true` or appends the given value to the list held in the
 * state, then marks the context as changed. */
private class StateUpdater(
    private val source: MutableState<Any?>,
    private val context: ComposeContext,
    private val flags: Int,
) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when (flags) {
            0 -> {
                source.value = true
                ArgsExtractor.markChanged(context, 1)
            }
            else -> {
                // Any nonzero flags casts the argument to Int and the state to a List; other types
                // throw ClassCastException.
                val speaking: Int = any as Int
                // Assigns a new list each time instead of changing the old one.
                source.value = (source.value as List<*>) + speaking
                ArgsExtractor.markChanged(context, 1)
            }
        }
    }
}
