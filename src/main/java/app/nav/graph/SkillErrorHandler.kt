/*
 * An error callback that can be passed wherever a (String) -> Unit is expected. It acts only on
 * the busy state, snackbar host and coroutine scope that the caller supplies.
 */
package app.nav.graph

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Clears the busy flag and shows the error message in a snackbar.
class SkillErrorHandler(
    val scope: CoroutineScope,
    val busy: MutableState<Boolean>,
    val snackbarHostState: SnackbarHostState,
    val kind: Int,
) : (String) -> Unit {

    override fun invoke(msg: String) {
        // Kind 0, kind 1 and any other value all take the same steps, so kind does not change what
        // happens.
        when (kind) {
            0 -> {
                busy.value = false
                // showSnackbar suspends until the snackbar is dismissed, so it runs in a launched
                // coroutine. This lets invoke return straight away, after busy has already been
                // cleared.
                scope.launch { snackbarHostState.showSnackbar(msg) }
            }

            1 -> {
                busy.value = false
                scope.launch { snackbarHostState.showSnackbar(msg) }
            }

            else -> {
                busy.value = false
                scope.launch { snackbarHostState.showSnackbar(msg) }
            }
        }
    }
}
