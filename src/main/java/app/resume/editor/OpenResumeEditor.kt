/*
 * Duplicates the given resume in the repository and navigates to the route of the new copy, so the
 * editor opens on the copy rather than the original row.
 */
package app.resume.editor

import app.menu.NavController
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRoute
import com.fenlelix.onecareer.feature.resumes.ResumeRow

class OpenResumeEditor(private val repository: ResumeRepository,
                       private val row: ResumeRow,
                       private val navController: NavController) {

    suspend operator fun invoke() {

        val id = repository.duplicateResume(row)
        navController.navigate(ResumeRoute(id))
    }
}
