package app.ui3

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.ai.ui.HapticHelper
import app.attachments.PendingAction

/** The permission request under the holder the interview note screen reads it from. */
object PermissionRequests {
    /**
     * [app.ui3.rememberPermissionRequest] in the two forms its callers use: the spoken mock interview
     * is told the answer ([onResult]); the note screen's [onGranted], once [p] is granted, is handed
     * the step that follows the grant (none here: the caller's own control starts what needed it).
     */
    @Composable
    fun rememberPermissionRequest(
        p: PendingAction,
        onResult: ((Boolean) -> Unit)? = null,
        onGranted: ((() -> Unit) -> Unit)? = null,
    ): () -> Unit = app.ui3.rememberPermissionRequest(p) { granted ->
        onResult?.invoke(granted)
        if (granted) onGranted?.invoke {}
    }
}

/** The theme's helpers under the holder the interview note screen reads them from. */
object ThemeProvider {
    /** [rememberHapticHelper]. */
    @Composable
    fun rememberHaptic(): HapticHelper = rememberHapticHelper()

    /** The theme's colour scheme, as the spoken mock interview reads it. */
    @Composable
    fun colors(): ColorScheme = MaterialTheme.colorScheme
}
