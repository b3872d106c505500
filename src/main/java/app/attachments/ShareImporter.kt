/*
 * Turns an incoming share intent into a list of file items and publishes that list through a state
 * flow. handleSendIntent reads one stream Uri for SEND, or a list of them for SEND_MULTIPLE. It
 * passes the Uris and the shared-in cache directory to AttachmentCacheLoader on the IO dispatcher,
 * and the returned list replaces the published one. clearCache deletes those files from disk and
 * empties the list.
 */
package app.attachments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/** Holds files shared into the app from another app's share sheet (single or
 * multiple). */
object ShareImporter {

    /**
     * Backing state, starting empty; only this object writes it.
     */
    private val FlowPublisher = MutableStateFlow(emptyList<FileItem>())
    /**
     * Read-only view of the current imported files, for observers.
     */
    val EmptyPredicate: StateFlow<List<FileItem>> = FlowPublisher.asStateFlow()

    fun clearCache() {
        // A new handleSendIntent call replaces the list without deleting the earlier files, so
        // only this method removes them from disk.
        FlowPublisher.value.forEach { it.file.delete() }
        FlowPublisher.value = emptyList()
    }

    /** Returns true if the intent was a SEND or SEND_MULTIPLE action; the
     * shared files are then copied into the cache. */
    @Suppress("DEPRECATION")
    suspend fun handleSendIntent(context: Context, intent: Intent): Boolean {
        if (intent.action != Intent.ACTION_SEND &&
                intent.action != Intent.ACTION_SEND_MULTIPLE) {
            return false
        }
        // A missing EXTRA_STREAM gives an empty list for either action, and the method still
        // returns true.
        val uris: List<Uri> = if (intent.action == Intent.ACTION_SEND) {
            listOfNotNull(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
                } else {
                    intent.getParcelableExtra<Uri?>(Intent.EXTRA_STREAM)
                }
            )
        } else {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)
            } else {
                intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
            }).orEmpty()
        }
        // mkdirs has no effect when the directory already exists, so repeated shares reuse the
        // same directory.
        val targetDirectory = File(context.cacheDir, "shared-in").apply { mkdirs() }
        // The cast lets withContext run AttachmentCacheLoader as its block. The published value
        // changes only after loading has finished on the IO dispatcher.
        @Suppress("UNCHECKED_CAST")
        FlowPublisher.value = withContext(
            Dispatchers.IO,
            AttachmentCacheLoader(uris, context, targetDirectory, null) as suspend CoroutineScope.() -> List<FileItem>,
        )
        return true
    }
}
