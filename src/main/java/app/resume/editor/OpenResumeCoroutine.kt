/*
 * Builds a route from the loaded resume row, with any open draft folded into its content, and
 * navigates there; without a loaded row it does nothing.
 */
package app.resume.editor

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.resumes.ResumeRoute
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import app.menu.NavController

internal suspend fun OpenResumeCoroutine(
    state: MutableState<ResumeRow?>,
    content: MutableState<ResumeContent?>,
    repository: ResumeRepository,
    navigator: NavController,
) {
    val row = state.value ?: return
    val draft = content.value
    // A null draft keeps the row's stored content unchanged.
    val x = repository.parts(row.copy(content = draft?.score() ?: row.content))
    navigator.navigate(ResumeRoute(x))
}
