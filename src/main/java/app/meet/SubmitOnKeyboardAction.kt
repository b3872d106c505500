package app.meet

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

// Submits the current text when the keyboard action fires, if enabled.
private class SubmitOnKeyboardAction(
  private val enabled: Boolean,
  private val onSubmit: (String) -> Unit,
  private val textState: MutableState<String>,
) : (KeyboardActionScope) -> Unit {
  /**
   * Reads the text when the action fires, so the latest typed value is submitted. When disabled,
   * the action does nothing.
   */
  override fun invoke(scope: KeyboardActionScope) {
    if (enabled) onSubmit(textState.value)
  }
}
