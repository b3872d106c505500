package app.storage

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.menu.NavController
import com.fenlelix.onecareer.feature.credits.CreditsRoute

/** Shows [msg]; with [offerCredits] the snackbar action opens the credits screen. */
internal suspend fun showCreditsToast(host: SnackbarHostState?, msg: String, offerCredits: Boolean, nav: NavController) {
    // With a null host, result is null and nothing navigates; otherwise this suspends until the
    // snackbar closes.
    val result = host?.showSnackbar(msg, if (offerCredits) "Get credits" else null)
    // Only the "Get credits" action navigates; dismissal does nothing.
    if (result == SnackbarResult.ActionPerformed) {
        nav.navigate(CreditsRoute())
    }
}
