/*
 * Saves a scanned document off the caller's path and turns the outcome into user feedback. On
 * success it signals the status view, shows a snackbar whose text depends on savingState, and
 * opens the saved document using the path that saveAll returned. On any failure it signals an
 * error and shows a retry message instead of throwing.
 */
package app.screens

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.di.AppContainer
import app.actions2.ActionHandler
import app.jobs.ui.launchInScope
import app.navigation.Router
import app.scan.NotificationService
import app.scan.saveAll
import com.fenlelix.onecareer.feature.vault.DocumentRoute
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the scanned document, then reports the outcome in a snackbar and opens
 * the saved document. Failures are caught and reported instead of thrown.
 */
class SaveScanCoroutine(
    private val client: AppContainer,
    private val context: Context,
    private val image: NotificationService,
    private val statusView: ActionHandler,
    private val router: Router,
    private val savingState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val snackbarHost: SnackbarHostState,
) {

    suspend fun save() {
        // runCatching catches every Throwable from saveAll, so no exception leaves save().
        runCatching { saveAll(client, context, image) }
            .onSuccess { path ->
                statusView.success()
                launchInScope(
                    scope,
                    snackbarHost,
                    if (savingState.value) {
                        "Saved — AI is reading it"
                    } else {
                        "Saved on your phone — AI reads it when you're online"
                    },
                )
                // Navigation starts only after the snackbar is launched, and only on success.
                router.open(DocumentRoute(path))
            }
            .onFailure {
                statusView.error()
                launchInScope(scope, snackbarHost, "Couldn't save the scan. Try again.")
            }
    }
}
