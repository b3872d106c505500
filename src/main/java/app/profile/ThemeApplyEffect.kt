package app.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException
import app.theme.ThemeApplyCallback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/** Applies a theme, reports the outcome and clears the in-progress marker either way. */
internal fun CoroutineScope.launchThemeApply(
    repository: PortfolioRepository,
    settings: JsonObject,
    themeId: String,
    onApplied: ThemeApplyCallback,
    snackbarHost: SnackbarHostState?,
    themeName: String,
    applyingThemeId: MutableState<String?>,
) = launch {
    try {
        // Any exception from `useTheme` other than cancellation is caught here and shown as a user
        // message instead of propagating.
        runCatching { repository.useTheme(themeId, settings) }
            .onSuccess {
                // Called before the snackbar so the caller is notified without waiting for the message
                // to be dismissed.
                onApplied.onThemeApplied()
                snackbarHost?.showSnackbar(message = "Theme “$themeName” applied")
            }
            .onFailure { err ->
                if (err is CancellationException) throw err
                snackbarHost?.showSnackbar(
                    message = ChatException.userMessage(err),
                )
            }
    } finally {
        // Runs after either branch. Since `showSnackbar` suspends until dismissed, the marker clears
        // only once the message is gone.
        applyingThemeId.value = null
    }
}
