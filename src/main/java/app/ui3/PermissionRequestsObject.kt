package app.ui3

import androidx.compose.runtime.Composable
import app.ai.ui.HapticHelper
import app.attachments.PendingAction

/** The permission request under the holder the interview note screen reads it from. */
object PermissionRequests {
    /**
     * [app.ui3.rememberPermissionRequest]; once [p] is granted, [onGranted] is handed the step that
     * follows the grant (none here: the caller's own control starts what needed the permission).
     */
    @Composable
    fun rememberPermissionRequest(p: PendingAction, onGranted: (() -> Unit) -> Unit): () -> Unit =
        app.ui3.rememberPermissionRequest(p) { granted -> if (granted) onGranted {} }
}

/** The theme's helpers under the holder the interview note screen reads them from. */
object ThemeProvider {
    /** [rememberHapticHelper]. */
    @Composable
    fun rememberHaptic(): HapticHelper = rememberHapticHelper()
}
