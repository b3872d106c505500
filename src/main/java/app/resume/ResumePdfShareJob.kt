package app.resume

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.analytics.FileNames
import app.share.ShareFiles
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Renders the resume to a PDF off the main thread and hands it to the system
 * share sheet. The busy flag is cleared once rendering ends. A render failure
 * or a phone without any app that can receive a PDF surfaces a snackbar.
 */
@Suppress("LongParameterList")
internal class ResumePdfShareJob(
    private val haptics: HapticHelper,
    private val snackbarHost: SnackbarHostState?,
    private val context: Context,
    private val resume: ResumeRow,
    private val isBusy: MutableState<Boolean>,
) {
    suspend fun run() {
        // Rendering runs on Dispatchers.Default to keep the main thread free; a null result means
        // rendering failed.
        val pdf = withContext(Dispatchers.Default) { renderResumePdf(resume) }
        // Cleared before any snackbar because showSnackbar suspends until the snackbar is
        // dismissed.
        isBusy.value = false
        if (pdf == null) {
            haptics.reject()
            snackbarHost?.showSnackbar("The PDF couldn't be made. Please try again.")
            return
        }
        haptics.confirm()
        val name = resume.parsed.basics.name
        // A blank identity name falls back to the resume title for the file name.
        val fileName = FileNames.sanitize(if (name.isBlank()) resume.title else name, "Resume")
        // A false result from shareBytes is reported as no app able to receive the PDF.
        if (!ShareFiles.shareBytes(context, pdf, fileName, "application/pdf", resume.title, null)) {
            snackbarHost?.showSnackbar("No app on this phone can receive a PDF.")
        }
    }
}
