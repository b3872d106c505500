package app.meet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Hides the visible toast after six seconds unless [keepVisible] is set. */
class ToastResetter(private val keepVisible: Boolean, private val visibleState: MutableState<Boolean>) {
    suspend operator fun invoke() {
        // Visibility is checked once before waiting, and the state is set false after six seconds
        // whatever happened meanwhile.
        if (visibleState.value && !keepVisible) { delay(6000); visibleState.value = false }
    }
}
