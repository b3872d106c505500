/*
 * Saves a scan by importing its pages into a document, then reports the outcome: success calls
 * progress.confirm, shows a snackbar worded by whether AI reading is enabled and opens the new
 * document; failure calls progress.reject and shows a retry message.
 */
package app.dashboard2

import A0.j0_2
import android.content.Context
import app.ai.ui.HapticHelper
import app.attachments.DocumentImporter
import app.attachments.ScanResult
import app.data.remote.AppContainer
import app.feature.Navigator
import app.image.launchAsync
import com.fenlelix.onecareer.feature.vault.DocumentRoute
import kotlinx.coroutines.CoroutineScope
import w0.e5_2

class ScanSaver(
    private val scanRepo: AppContainer,
    private val context: Context,
    private val scanInput: ScanResult,
    private val progress: HapticHelper,
    private val navigator: Navigator,
    private val aiReadingEnabled: j0_2<Boolean>,
    private val hostScope: CoroutineScope,
    private val snackbarHost: e5_2
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        // Any exception from the import becomes a failure result that drives the branches below.
        val saved = runCatching { DocumentImporter.importPages(scanRepo, context, scanInput) }
        if (saved.isSuccess) {
            val documentId = saved.getOrThrow()
            progress.confirm()
            // Snackbars are launched in hostScope rather than shown from this coroutine.
            hostScope.launchAsync(snackbarHost, if (aiReadingEnabled.value) "Saved — AI is reading it" else "Saved on your phone — AI reads it when you're online")
            navigator.openRoute(DocumentRoute(documentId))
        }
        // Exclusive with the success check, so exactly one branch runs.
        if (saved.isFailure) {
            progress.reject()
            hostScope.launchAsync(snackbarHost, "Couldn't save the scan. Try again.")
        }
    }
}
