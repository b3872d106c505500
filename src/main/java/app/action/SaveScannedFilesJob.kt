package app.action

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import app.ai.ui.HapticHelper
import app.attachments.DocumentImporter
import app.attachments.FileItem
import app.data.remote.AppContainer
import app.feature.Navigator
import app.ui3.handleLink
import com.fenlelix.onecareer.feature.offers.AddOfferRoute
import com.fenlelix.onecareer.feature.vault.DocumentRoute
import kotlinx.coroutines.CoroutineScope

/**
 * Saves each captured file as a document, then opens the new-offer form when [kind] is an offer
 * letter or the last saved document otherwise. A file that fails to save is toasted and skipped.
 */
suspend fun saveScannedFiles(
    list: List<FileItem>,
    haptics: HapticHelper,
    kind: String,
    navigator: Navigator,
    container: AppContainer,
    context: Context,
    scope: CoroutineScope,
    snackbarHost: SnackbarHostState,
) {
    // Keeps the id of the last file that saved; a later failure leaves it unchanged.
    var savedEntryId: String? = null
    var saved = 0
    list.forEach { item ->
        runCatching {
            // The whole file is read into memory.
            val bytes = item.file.readBytes()
            // A name without a dot passes the whole name as the title.
            savedEntryId = DocumentImporter.saveDocument(
                container,
                context,
                bytes,
                item.mime,
                kind,
                item.name.substringBeforeLast('.'),
                null,
                null,
            )
            saved++
        }
            .onFailure { Toast.makeText(context, "Couldn't save ${item.name}", Toast.LENGTH_SHORT).show() }
    }
    // If no file saved, only the toasts appear: no haptic, navigation or snackbar.
    val entryId = savedEntryId ?: return
    haptics.confirm()
    if (kind == "offer_letter") navigator.openRoute(AddOfferRoute()) else navigator.openRoute(DocumentRoute(entryId))
    handleLink(
        scope,
        snackbarHost,
        if (saved == 1) "Saved to One-Career" else "Saved $saved files",
    )
}
