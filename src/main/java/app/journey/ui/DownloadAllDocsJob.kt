/*
 * Resolves a URL for each vault document through the view model, starts a download for each one
 * resolved, and reports the started count in one long toast.
 */
package app.journey.ui

import android.content.Context
import android.widget.Toast
import app.image.fileNameFor
import app.image.startDownload
import com.fenlelix.onecareer.feature.journey.VaultDoc

/** Starts downloads for the given vault documents, then toasts how many were started. */
class DownloadAllDocsJob(
    private val docs: List<VaultDoc>,
    private val vm: JourneyViewModel,
    private val context: Context,
) {
    suspend fun run() {
        var started = 0
        docs.forEach { doc ->
            vm.getDocumentUrl(doc)?.let { url ->
                startDownload(context, url, fileNameFor(doc))
                // Documents whose URL resolves to null are skipped and not counted.
                started++
            }
        }
        // Shown even when nothing started, reading "0 files".
        Toast.makeText(
            context,
            "Downloading $started file${if (started == 1) "" else "s"} to Downloads/One-Career",
            Toast.LENGTH_LONG
        ).show()
    }
}
