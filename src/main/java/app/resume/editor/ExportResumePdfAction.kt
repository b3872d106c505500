package app.resume.editor

import app.actions2.ActionHandler
import app.common.fileBaseName
import app.share.FileShareHelper
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import android.content.Context
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Action that generates a PDF of the resume and hands it to the Android share sheet.
 *
 * - [ResumeRow]: resume to render
 * - [Context]: context used to open the share sheet
 * - [SnackbarHostState]: reports when the PDF can't be made or shared
 * - [ActionHandler]: signals success or failure of the export
 */
internal class ExportResumePdfAction(
    private val loadingState: ActionHandler,
    private val snackbarHost: SnackbarHostState?,
    private val context: Context,
    private val resumeRow: ResumeRow,
    private val isExporting: MutableState<Boolean>
) {
    suspend fun run() {
        // PDF rendering is kept off the main thread.
        val pdf = withContext(Dispatchers.IO) {
            buildResumePdf(resumeRow)
        }
        // The flag is cleared before the result is checked, so it drops on both a made and a
        // failed PDF.
        isExporting.value = false

        // A null PDF counts as failure: the handler is told, a retry message is shown and nothing
        // is shared.
        if (pdf == null) {
            loadingState.onFailure()
            snackbarHost?.showSnackbar(message = "The PDF couldn't be made. Please try again.")
            return
        }

        loadingState.onSuccess()
        // The file name prefers the header name and falls back to the resume title when that is
        // blank; fileBaseName is given "Resume" as well.
        val baseName = resumeRow.parsed.header.name
            .takeIf { it.isNotBlank() }
            ?: resumeRow.title
        val opened = FileShareHelper.shareBytes(
            context = context,
            bytes = pdf,
            baseName = baseName.fileBaseName("Resume"),
            mimeType = "application/pdf",
            title = resumeRow.title,
            chooserTitle = null
        )
        // A false result from shareBytes is reported as no app able to take a PDF.
        if (!opened) {
            snackbarHost?.showSnackbar(message = "No app on this phone can receive a PDF.")
        }
    }
}
