package app.docrequest

import android.content.Context
import app.zip.ZipBuilder

/**
 * Builds a ZIP of the request's files, reports the skipped ones and hands the result to [onDone].
 */

class DownloadBatchJob(private val viewModel: VaultViewModel, private val context: Context, private val request: DocRequest, private val onDone: AnswerRepository) {
    suspend operator fun invoke() {
        val zip = ZipBuilder(viewModel.client).buildZip(context, request)
        // component3 is the skipped list; the message is shown only when something was skipped.
        if (!zip.component3().isEmpty()) {
            val failed = zip.component3()
            // Example: 1 skipped reads "1 file ... is listed", 3 reads "3 files ... are listed".
            viewModel.showMessage(failed.size.toString() + " file" + (if (failed.size == 1) "" else "s") + " couldn't be downloaded and " + (if (failed.size == 1) "is" else "are") + " listed in INDEX.txt.")
        }
        // onDone receives the zip even when some files were skipped.
        onDone.invoke(zip)
    }
}
