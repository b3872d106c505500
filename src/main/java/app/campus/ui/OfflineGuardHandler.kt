/*
 * Acts as a one-argument callback that writes the received value into shared Compose state when
 * online. When offline it leaves that state untouched and shows a "Needs internet" message
 * instead, and kind chooses which message helper shows it.
 */
package app.campus.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.assess.ui.showSnackbar
import app.jobs.ui.AiScreens
import kotlinx.coroutines.CoroutineScope

// Stores the received value while online; otherwise tells the user the action needs internet.
class OfflineGuardHandler(
    val online: Boolean,
    val state: MutableState<Any?>,
    val scope: CoroutineScope,
    val host: SnackbarHostState,
    val kind: Int,
) : (Any) -> Unit {

    /**
     * This constructor always sets kind to 0, so callers built this way get the
     * AiScreens.showMessage path when offline.
     */
    constructor(
        host: SnackbarHostState,
        state: MutableState<Any?>,
        scope: CoroutineScope,
        online: Boolean,
    ) : this(online, state, scope, host, 0)

    override fun invoke(it: Any) {
        if (online) state.value = it
        else {
            // Kind 0 routes through AiScreens.showMessage, and every other kind uses showSnackbar;
            // both get the same scope, host and text.
            if (kind == 0) AiScreens.showMessage(scope, host, "Needs internet")
            else showSnackbar(scope, host, "Needs internet")
        }
    }
}
