/*
 * Queues downloads for each vault document in turn, skipping any whose signed URL is null, then
 * shows a long toast with the number queued.
 */
package app.journey.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.journey.ui.buildDownloadFileName
import app.journey.ui.enqueueDownload
import com.fenlelix.onecareer.feature.journey.VaultDoc

private suspend fun DownloadAllDocsAction(
    vm: JourneyViewModel,
    docs: List<VaultDoc>,
    context: Context,
    loading: MutableState<String?>
) {
    var count = 0
    try {
        for (d in docs) {
            val url = vm.getSignedUrl(d) ?: continue
            enqueueDownload(context, url, buildDownloadFileName(d))
            count++
        }
    } finally {
        loading.value = null
    }
    val noun = if (count == 1) "file" else "files"
    Toast.makeText(
        context,
        "Downloading $count $noun to Downloads/One-Career",
        Toast.LENGTH_LONG
    ).show()
}
