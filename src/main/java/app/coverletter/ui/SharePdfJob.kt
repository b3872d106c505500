/*
 * Builds a cover-letter PDF off the main thread and shares it, reporting the outcome with haptics
 * and with snackbars through the optional host.
 */
package app.coverletter.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.analytics.FileNames
import app.material.SnackbarHost2
import app.resume.ResumeBasics
import app.share.ShareHelper
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class SharePdfJob(
    public val sheet: HapticHelper,
    public val pdfService: SnackbarHost2?,
    public val titleSource: ResumeBasics?,
    public val row: LetterRow,
    public val context: Context,
    public val busy: MutableState<Boolean>,
) {
    public suspend fun run() {
        // BuildPdfJob runs on Dispatchers.Default, so the PDF work does not block the caller's
        // thread.
        val bytes = withContext(Dispatchers.Default) { BuildPdfJob(row, titleSource).run() }
        // busy is cleared before either outcome, so the Share PDF button stops loading whether the
        // build failed or succeeded.
        busy.value = false
        if (bytes == null) { sheet.reject(); pdfService?.showSnackbar("The PDF couldn't be made. Please try again.") } else { sheet.confirm()
        // A blank or missing name falls back to the letter's own title for the file name.
        val title = titleSource?.name?.takeIf { it.isNotBlank() } ?: row.letter.title
        val displayTitle = row.role?.let { "Application for $it" } ?: row.displayTitle
        // When ShareHelper.share returns false, the no-app message shows only if a snackbar host
        // exists; otherwise nothing is shown.
        if (!ShareHelper.share(context, bytes, FileNames.buildPdfFileName(title, "Cover letter"), "application/pdf", displayTitle, null,) && pdfService != null) { pdfService.showSnackbar("No app on this phone can receive a PDF.") } }
    }
}
