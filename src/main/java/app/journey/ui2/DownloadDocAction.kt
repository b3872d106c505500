/*
 * Fetches one document's signed URL, clears the loading marker whatever the outcome, and queues
 * the download with a short toast naming the file.
 */
package app.journey.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.journey.ui.buildDownloadFileName
import app.journey.ui.enqueueDownload
import com.fenlelix.onecareer.feature.journey.VaultDoc

private suspend fun DownloadDocAction(
    vm: JourneyViewModel,
    doc: VaultDoc,
    loading: MutableState<String?>,
    context: Context
) {
    val url = try {
        vm.getSignedUrl(doc)
    } finally {
        loading.value = null
    }
    // A null URL ends quietly, with no download and no toast.
    if (url != null) {
        enqueueDownload(context, url, buildDownloadFileName(doc))
        Toast.makeText(
            context,
            "Downloading ${buildDownloadFileName(doc)}",
            Toast.LENGTH_SHORT
        ).show()
    }
}
