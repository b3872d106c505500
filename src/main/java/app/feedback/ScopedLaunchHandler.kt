/*
 * Turns a two-string callback into a fire-and-forget coroutine: each call launches a new
 * SaveNoteAction in the given scope, passing along the repository, snackbar host and pending
 * counter.
 */
package app.feedback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import snackbar.SnackbarHost2
import state.ActionHolder

/** Launches [SaveNoteAction] in [scope] with the two given values. */
class ScopedLaunchHandler(
    private val scope: CoroutineScope,
    private val repository: SuspendCallRunner,
    private val snackbarHostState: SnackbarHost2,
    private val pendingCount: ActionHolder,
) : (String, String) -> Unit {
    override fun invoke(sc: String, d: String) {
        scope.launch(block = SaveNoteAction(repository, sc, d, scope, snackbarHostState, pendingCount, null))
    }
}
