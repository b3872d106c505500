/*
 * Publishes or hides the page by saving the username with the public flag. On success it clears
 * publishingState, plays a haptic and shows a snackbar.
 */
package app.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import kotlinx.serialization.json.JsonObject

/** Saves the page visibility; returns an error message, or null on success. */
suspend fun savePageVisibility(
    username: String,
    in_public: Boolean,
    repository: PortfolioRepository,
    settings: JsonObject,
    haptics: HapticHelper,
    snackbarHost: SnackbarHostState?,
    publishingState: MutableState<Boolean>,
): String? {
    val error = repository.saveUsername(username, settings, in_public)
    // A failure returns at once, leaving publishingState set and skipping feedback.
    if (error != null) {
        return error
    }
    publishingState.value = false
    haptics.confirm()
    // This suspends until the snackbar is dismissed. A null host skips it.
    snackbarHost?.showSnackbar(
        message = if (in_public) "Your page is live" else "Your page is private now",
    )
    return null
}
