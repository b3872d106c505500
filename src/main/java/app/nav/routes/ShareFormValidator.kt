/*
 * Validates the share form when invoked and, if it passes, launches the submission in scope. The
 * chosen keys are taken in profileFieldOrder, so the list passed on follows that order rather than
 * the set's. busy stays true from launch until submit returns, and submit's message, or null,
 * becomes the form error.
 */
package app.nav.routes

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Create link button. Validates first, then forwards the chosen fields to [submit]. */
class ShareFormValidator(
    private val activeCount: Int,
    private val submit: suspend (String, List<String>, Int) -> String?,
    private val selected: MutableState<Set<String>>,
    private val label: MutableState<String>,
    private val error: MutableState<String?>,
    private val busy: MutableState<Boolean>,
    private val expiresInDays: MutableState<String>,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        val picked: Collection<String> = selected.value
        val chosen = profileFieldOrder.map { it.key }.filter { it in picked }
        val labelText = label.value
        error.value = when {
            // Only the first failing check is shown. For example, an empty selection with 12
            // active links reports the selection error, not the limit.
            chosen.isEmpty() -> "Pick at least one thing to show"
            labelText.trim().length > 80 -> "Keep the name under 80 characters"
            activeCount >= 10 -> "You have 10 active links. Turn one off first."
            else -> null
        }
        if (error.value == null) {
            busy.value = true
            scope.launch {
                // submit returns an error message, or null when the link was created.
                error.value = submit(label.value, chosen, expiresInDays.value.toInt())
                busy.value = false
            }
        }
    }
}
