/*
 * A callback that clears the loading flag and shows the given text in a snackbar, from a coroutine
 * launched in the supplied scope.
 */
package app.actions

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowMessageAction(
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(msg: String) {
        loading.value = false
        // Every kind value, including unlisted ones, runs the same showSnackbar call, so kind does
        // not change the output.
        when (kind) {
            0 -> scope.launch {
                snackbarHostState.showSnackbar(msg)
            }
            1 -> scope.launch {
                snackbarHostState.showSnackbar(msg)
            }
            2 -> scope.launch {
                snackbarHostState.showSnackbar(msg)
            }
            else -> scope.launch {
                snackbarHostState.showSnackbar(msg)
            }
        }
    }
}
