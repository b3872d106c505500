/*
 * Marks an application rejected by passing its row and a fixed status to showUndoSnackbar.
 */
package feature.applications.ui

import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import shared.LetterRepository
import updates.showUndoSnackbar

/** Applies the "rejected" status to [row]. */
class RejectApplicationJob(val applications: JobApplicationRepository, val repo: LetterRepository, val row: AppRow) {
    suspend fun run() {
        // The status string is fixed here, while both repositories go to the shared helper.
        showUndoSnackbar(applications, repo, row, "rejected")
    }
}
