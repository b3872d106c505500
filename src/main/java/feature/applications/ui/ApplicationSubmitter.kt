/*
 * Saves the draft form and then leaves the form screen, opening the saved application afterwards
 * only when it was newly created.
 */
package feature.applications.ui

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.applications.ApplicationRoute
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import app.actions2.ActionHandler
import java.time.LocalDate
import navigation.AppNavigator

/**
 * Saves the edited application, leaves the form and, for a new application, opens it.
 */
class ApplicationSubmitter(
    private val applicationRepository: JobApplicationRepository,
    private val applicationId: String?,
    private val navigator: ActionHandler,
    private val step: AppNavigator,
    private val draftState: MutableState<AppForm>,
    private val submittingState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val form = draftState.value
        // A null applicationId makes this a new record, and the returned id is needed for the
        // route below. If this call throws, none of the later steps run and submittingState is
        // left unchanged.
        val id = applicationRepository.upsertApplication(applicationId, form, LocalDate.now())
        navigator()
        submittingState.value = false
        step.close()
        if (applicationId == null) {
            step.navigate(ApplicationRoute(id = id))
        }
    }
}
