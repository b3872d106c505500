/*
 * Before leaving the screen, writes edited resume content back when flag is set, then opens the
 * route held in result.
 */
package app.resume

import app.feature.Navigator
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class SaveResumeOnExitAction(
    private val repository: ResumeRepository,
    private val navigator: Navigator,
    private val result: Any,
    private val resumeState: State<ResumeRow?>,
    private val titleState: State<ResumeContent?>,
    private val flag: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val loaded = resumeState.value
        val current = titleState.value
        // Saving needs flag set, a loaded row and edited content; if the update throws, flag stays
        // set and navigation is skipped.
        if (flag.value && loaded != null && current != null) {
            repository.updateResumeContent(loaded, current)
            flag.value = false
        }
        navigator.openRoute(result)
    }
}
