/*
 * Writes the form through the repository with today's date, gives haptic feedback, clears the
 * saving flag and goes home. When there was no id, it then opens the route for the id the
 * repository returned.
 */
package applications.ui

import androidx.compose.runtime.MutableState
import app.feature.Navigator
import app.ai.ui.HapticHelper
import com.fenlelix.onecareer.feature.applications.ApplicationRoute
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import java.time.LocalDate

class ApplicationSaver(
    private val repository: JobApplicationRepository,
    private val applicationId: String?,
    private val haptics: HapticHelper,
    private val navigator: Navigator,
    private val formState: MutableState<AppForm>,
    private val savingState: MutableState<Boolean>,
) {

    suspend fun save() {
        // A null applicationId is passed on as is. The returned id is used only to open a newly
        // created application.
        val savedId = repository.saveApplication(applicationId, formState.value, LocalDate.now())
        haptics.onSaved()
        savingState.value = false
        navigator.openHome()
        // A newly created application is opened right after saving.
        if (applicationId == null) {
            navigator.openRoute(ApplicationRoute(savedId))
        }
    }
}
