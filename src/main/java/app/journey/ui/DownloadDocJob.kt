/*
 * Resolves one vault document's URL through the view model and, when it resolves, starts its
 * download and shows a short toast naming the file.
 */
package app.journey.ui

import android.content.Context
import android.widget.Toast
import app.image.fileNameFor
import app.image.startDownload
import com.fenlelix.onecareer.feature.journey.VaultDoc

/** Resolves a download URL for a VaultDoc and starts the download. */
class DownloadDocJob(
    private val vm: JourneyViewModel,
    private val doc: VaultDoc,
    private val context: Context,
) {
    suspend fun run() {
        // A null URL returns before any download or toast.
        val url = vm.getDocumentUrl(doc) ?: return
        startDownload(context, url, fileNameFor(doc))
        Toast.makeText(context, "Downloading ${fileNameFor(doc)}", Toast.LENGTH_SHORT).show()
    }
}
