package app.hiring

import kotlinx.coroutines.flow.update

/**
 * Setter for the note text (kind 0) or the locked flag (any other kind);
 * saves after each change.
 */
class NoteStateLambda(val viewModel: NoteViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // For kind 0 the value must be a String, otherwise a Boolean. Any other type
                // throws ClassCastException.
                val s = value as String
                viewModel._state.update { it.copy(note = s) }
                viewModel.save()
            }
            else -> {
                val locked = value as Boolean
                viewModel._state.update { it.copy(locked = locked) }
                viewModel.save()
            }
        }
    }
}
