/*
 * Exports a resume as a PDF and passes it to the system share flow. If no app accepts it, a
 * snackbar says so.
 */
package app.resume

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import share.FileSharing
import util.buildPdfFileName

/** Builds the resume PDF off the main thread and offers it to another app. */
class ResumeExportCoroutine(
    val context: Context,
    val row: ResumeRow,
    val snackbarHost: SnackbarHostState?,
) {

    suspend fun run() {
        // Only the PDF building runs on Dispatchers.Default. The sharing and the snackbar resume
        // on the caller's dispatcher.
        val bytes = withContext(Dispatchers.Default) {
            ResumeExportLambda(row).run()
        }
        val name = row.parsed.basics.name
        // The parsed name is used for the file name, and the resume title is used when the name is
        // blank.
        val fileName = (if (name.isBlank()) row.title else name).buildPdfFileName("Resume")
        val shared = FileSharing.share(
            context,
            bytes,
            fileName,
            "application/pdf",
            row.title,
            null,
        )
        // The notice is skipped when there is no snackbar host.
        if (!shared) {
            snackbarHost?.showSnackbar("No app on this phone can receive a PDF.")
        }
    }
}
