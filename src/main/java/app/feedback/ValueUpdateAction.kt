package app.feedback

import androidx.compose.runtime.MutableState

/** Kind 0 stores a toggled value and reports it; other kinds submit the trimmed text on the keyboard action and clear it. */
class ValueUpdateAction(
    val onValue: (Any?) -> Any?,
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val checked = arg as Boolean
                // The state is stored before onValue runs, so the UI reflects the new value first.
                state.value = checked
                onValue(checked)
            }
            else -> {
                // Blank text is ignored and stays in the field. Otherwise the trimmed text is sent
                // and the field cleared.
                if (!(state.value as String).isBlank()) {
                    onValue((state.value as String).trim().toString())
                    state.value = ""
                }
            }
        }
        return Unit
    }
}
