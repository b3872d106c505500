package app.campus.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

fun onToggle(
    state: MutableState<Boolean>,
    onChange: (Boolean) -> Unit,
): (Boolean) -> Unit = { checked ->
    state.value = checked
    onChange(checked)
}

// Submits the trimmed text unless it is blank, then clears the field.
fun onSubmitText(
    state: MutableState<String>,
    onSubmit: (String) -> Unit,
): KeyboardActionScope.() -> Unit = {
    if (!state.value.isBlank()) {
        onSubmit(state.value.trim())
        // Cleared only after onSubmit returns, so if onSubmit throws, the text stays in the field.
        state.value = ""
    }
}
