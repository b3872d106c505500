/*
 * Imports a document scan as a new document through DocumentImporter. On success it confirms with
 * haptics, shows a snackbar and opens the saved document. On failure it gives reject haptics and
 * shows a retry message.
 */
package app.action

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.attachments.DocumentImporter
import app.attachments.ScanResult
import app.data.remote.AppContainer
import app.feature.Navigator
import app.ui3.handleLink
import com.fenlelix.onecareer.feature.vault.DocumentRoute
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the scanned pages as a document and opens it, or reports that the scan couldn't be saved.
 */
suspend fun scanAndSave(
    container: AppContainer,
    context: Context,
    scan: ScanResult,
    haptics: HapticHelper,
    navigator: Navigator,
    aiEnabled: MutableState<Boolean>,
    scope: CoroutineScope,
    snackbarHost: SnackbarHostState,
) {
    // Any exception thrown by the import goes to onFailure, so a failed save never reaches
    // navigation.
    runCatching { DocumentImporter.importPages(container, context, scan) }
        .onSuccess { entryId ->
            haptics.confirm()
            // The wording is chosen from aiEnabled as it stands when the save finishes, not when
            // the scan started.
            handleLink(
                scope,
                snackbarHost,
                if (aiEnabled.value) "Saved \u2014 AI is reading it" else "Saved on your phone \u2014 AI reads it when you're online",
            )
            // Navigation runs only after the snackbar request, and only with the id returned by
            // importPages.
            navigator.openRoute(DocumentRoute(entryId))
        }.onFailure {
            // Failure uses reject, success uses confirm.
            haptics.reject()
            handleLink(scope, snackbarHost, "Couldn't save the scan. Try again.")
        }
}
