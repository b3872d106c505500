package app.ui

import androidx.compose.material3.SnackbarHostState
import app.feature.Navigator
import app.storage.CreditsNavigationAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Written from its callers: the result callback that app/ui/ActionTask.kt's kind 12 hands to
 * app/storage/AddStorageAction.kt (the storage add-on purchase). It shows the outcome in the
 * screen's snackbar; when credits ran short the snackbar offers the credits screen.
 */
class TwoArgAction(
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
    private val navigator: Navigator,
) : (String, Boolean) -> Unit {
    override fun invoke(message: String, showCredits: Boolean) {
        scope.launch { CreditsNavigationAction(snackbar, message, showCredits, navigator)(this) }
    }
}
