package app.teltanex

import androidx.compose.runtime.MutableState

/**
 * Coroutine body for [CreateLinkAction]: creates the card link, stores the
 * returned message, then clears the loading flag.
 */
class CreateLinkContinuation(
    private val onCreate: suspend (String, List<String>, Int) -> String?,
    private val selected: List<String>,
    private val label: MutableState<String>,
    private val days: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val isLoading: MutableState<Boolean>
) {
    /**
     * A null from onCreate clears the error. Loading clears only after onCreate returns.
     */
    suspend fun run() {
        errorMessage.value =
            onCreate(label.value, selected, days.value.toInt())
        isLoading.value = false
    }
}
