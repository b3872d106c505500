package app.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import app.actions2.ActionHandler
import app.di.AppContainer
import app.jobs.ui.launchSnackbar
import app.menu.Navigator
import app.vault.AttachmentStore
import app.vault.StagedFile
import com.fenlelix.onecareer.feature.offers.AddOfferRoute
import com.fenlelix.onecareer.feature.vault.DocumentRoute
import kotlinx.coroutines.CoroutineScope

/**
 * Saves each staged document through [AttachmentStore] and shows a toast for any that fails. It then
 * routes to the last saved record (the Add-an-offer screen for an offer letter, otherwise the saved
 * document) and shows a snackbar.
 */
internal suspend fun saveOfferDocuments(
    files: List<StagedFile>,
    handler: ActionHandler,
    kind: String,
    navigator: Navigator,
    container: AppContainer,
    context: Context,
    scope: CoroutineScope,
    snackbarState: SnackbarHostState,
) {
    // Holds the id of the last file that saved, since a later failure leaves it unchanged.
    // Navigation therefore targets the last success.
    var savedId: String? = null
    var savedCount = 0
    for (f in files) {
        // Throwable is caught per file, so an unreadable or rejected file only shows a toast and
        // the loop moves on to the rest.
        try {
            val bytes = f.file.readBytes()
            // substringAfterLast returns the whole file name when it has no dot.
            savedId = AttachmentStore.save(
                container,
                context,
                bytes,
                f.title,
                kind,
                f.fileName.substringAfterLast('.'),
                null,
                null,
            )
            savedCount++
        } catch (e: Throwable) {
            Toast.makeText(context, "Couldn't save ${f.fileName}", Toast.LENGTH_SHORT).show()
        }
    }
    // Nothing was saved: stay where we are.
    val primary = savedId ?: return
    handler.dismiss()
    // An offer letter opens a fresh Add-an-offer screen rather than the stored document, so
    // primary is unused on that branch.
    if (kind == "offer_letter") navigator.navigate(AddOfferRoute()) else navigator.navigate(DocumentRoute(primary))
    val message = if (savedCount == 1) "Saved to One-Career" else "Saved $savedCount files"
    launchSnackbar(scope, snackbarState, message)
}
