/*
 * Writes the open resume draft and then saves a named version, reporting the outcome of the
 * version save through an optional snackbar host. Only saveResumeVersion is wrapped in
 * runCatching.
 */
package app.resume.editor

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.offers.ErrorState
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow

internal suspend fun SaveResumeCoroutine(
    state: MutableState<ResumeRow?>,
    content: MutableState<ResumeContent?>,
    repository: ResumeRepository,
    saving: MutableState<Boolean>,
    versionName: String,
    snackbarHost: SnackbarHostState?,
) {
    // Pending edits are written first; the version is saved even when there are none.
    val row = state.value
    if (row != null) {
        val draft = content.value
        if (draft != null) {
            repository.updateResumeContent(row, draft)
            // saving is cleared only after a draft was written. With no row or no draft it keeps
            // its value, and an exception from updateResumeContent propagates before this line.
            saving.value = false
        }
    }
    val save = runCatching { repository.saveResumeVersion(versionName) }
    if (save.isSuccess) {
        snackbarHost?.showSnackbar("Version saved. Find it under Versions on the web.")
    }
    // The success and failure snackbars are mutually exclusive. A failure shows ErrorState's
    // message for the exception.
    save.exceptionOrNull()?.let {
        snackbarHost?.showSnackbar(ErrorState.message(it))
    }
}
