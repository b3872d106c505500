/*
 * Prompts the user with a snackbar and, only when the snackbar ends with its action tapped,
 * navigates to the credits route through the given navigator.
 */
package app.storage

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.feature.Navigator
import com.fenlelix.onecareer.feature.credits.CreditsRoute
import kotlinx.coroutines.CoroutineScope

/** Shows a snackbar and opens the credits screen when its action is tapped. */
class CreditsNavigationAction(
    private val snackbarHostState: SnackbarHostState?,
    private val message: String,
    private val showCredits: Boolean,
    private val navigator: Navigator,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null host state makes the safe call yield null, which never equals ActionPerformed, so
        // nothing opens; with showCredits false no action label is given and the snackbar cannot
        // report its action.
        if (snackbarHostState?.showSnackbar(
                message = message,
                actionLabel = if (showCredits) "Get credits" else null,
            ) == SnackbarResult.ActionPerformed
        ) {
            navigator.openRoute(CreditsRoute())
        }
    }
}
