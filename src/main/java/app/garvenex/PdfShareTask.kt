/*
 * Generates a cover-letter PDF on the Default dispatcher, then offers it to the system share sheet
 * and reports failures by snackbar. Once generation returns, sendingState is cleared whatever the
 * outcome. Null bytes hide the progress handler and stop; otherwise progress is shown before the
 * file name and subject are built.
 */
package app.garvenex

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.jobs.ui.orDefault
import app.resume.editor.ResumeBasics
import app.share.FileShareHelper
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun PdfShareTask(
    context: Context,
    row: LetterRow,
    basics: ResumeBasics?,
    sendingState: MutableState<Boolean>,
    progress: ActionHandler,
    snackbarHost: SnackbarHostState?,
) {
    val bytes = withContext(Dispatchers.Default) {
        GenerateLetterCoroutine(row.letter, basics)
    }
    sendingState.value = false
    if (bytes == null) {
        progress.hide()
        snackbarHost?.showSnackbar("The PDF couldn't be made. Please try again.")
        return
    }
    progress.show()
    // The base name prefers a non-blank profile name and falls back to the letter title, with
    // "Cover letter" as the default.
    val fileBase = orDefault(
        value = basics?.name?.takeIf { !it.isBlank() } ?: row.letter.title,
        default = "Cover letter",
    )
    val job = row.role
    // A role of "Designer" gives "Application for Designer"; a null role uses displayTitle.
    val subject = if (job != null) "Application for $job" else row.displayTitle
    // A false result falls through to the no-app snackbar below.
    if (FileShareHelper.shareBytes(
            context = context,
            bytes = bytes,
            baseName = fileBase,
            mimeType = "application/pdf",
            subject = subject,
            chooserTitle = null,
        )
    ) return
    snackbarHost?.showSnackbar("No app on this phone can receive a PDF.")
}
