package app.resume.editor

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.jobs.ui.FileNames
import app.share.FileShareHelper
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Builds the resume PDF off the main thread, clears the exporting flag, then
 *  offers the bytes to a share target. Shows a snackbar when no app can
 *  receive a PDF. */
internal suspend fun ResumePdfExportJob(
    context: Context,
    row: ResumeRow,
    snackbarHostState: SnackbarHostState?,
    exportingState: MutableState<Boolean>,
) {
    // The flag is cleared even when building throws. The exception still propagates, and nothing
    // is shared.
    val bytes = try {
        withContext(Dispatchers.Default) { ExportBody(row) }
    } finally {
        exportingState.value = false
    }
    // A blank name in basics falls back to the resume title for the file name.
    val rawName = row.parsed.basics.name.ifBlank { row.title }
    val fileName = FileNames.safeName(rawName, "Resume")
    val shared = FileShareHelper.shareBytes(
        context,
        bytes,
        fileName,
        "application/pdf",
        row.title,
        null,
    )
    if (!shared) {
        // Without a snackbar host, a failed share is silent.
        snackbarHostState?.showSnackbar("No app on this phone can receive a PDF.") ?: Unit
    }
}
