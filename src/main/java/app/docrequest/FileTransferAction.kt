/*
 * One callback type serves two result handlers that share a pending state holder, the context and
 * the view model. The mode is fixed by constructor argument order alone: (viewModel, pending,
 * context) selects 0 and (viewModel, context, pending) selects 1. Mode 0 reads the scan from the
 * job's uri and hands it to addFile for the pending item. Mode 1 streams the BuiltZip held in
 * pending's Pair into the chosen uri and reports the outcome.
 */
package app.docrequest

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.docrequest.RefreshSharingJob
import app.upload.UploadedFile
import java.io.FileInputStream

/** Mode 0 adds a scanned PDF to the pending item; mode 1 copies the built pack file to a chosen location. */
class FileTransferAction private constructor(
    private val mode: Int,
    private val pending: MutableState<*>,
    private val context: Context,
    private val viewModel: VaultViewModel,
) : Function1<Any?, Unit> {
    constructor(viewModel: VaultViewModel, pending: MutableState<*>, context: Context) :
        this(0, pending, context, viewModel)

    constructor(viewModel: VaultViewModel, context: Context, pending: MutableState<*>) :
        this(1, pending, context, viewModel)

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // p1 must be null or a RefreshSharingJob, or the cast throws; a null job, uri or
                // pending item ends the call without any message.
                val job = p1 as RefreshSharingJob?
                val item = pending.value as DrDocItem?
                val uri = job?.uri ?: return
                if (item == null) return
                // The whole scan is read into memory; a failed or null stream returns silently.
                val bytes = runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
                    ?: return
                viewModel.addFile(item, UploadedFile("application/pdf", "${item.label} scan.pdf", bytes))
            }

            else -> {
                val uri = p1 as Uri?
                val zip = (pending.value as Pair<*, *>?)?.first as BuiltZip?
                if (uri == null || zip == null) return
                // ok is true only when an output stream opened and the copy finished; a null
                // stream or any exception gives false.
                val ok = runCatching {
                    context.contentResolver.openOutputStream(uri)?.use { output ->
                        FileInputStream(zip.zipFile).use { input -> input.copyTo(output) }
                        true
                    } == true
                }.getOrDefault(false)
                viewModel.showMessage(
                    if (ok) "Saved." else "Couldn't save the file there. Try another folder.",
                )
            }
        }
    }
}
