package app.journey.ui2

import java.util.concurrent.CancellationException
import androidx.lifecycle.viewModelScope
import app.ai.chat.AppException as ErrorState
import app.ai.chat.messageOf
import com.fenlelix.onecareer.feature.journey.GuideStep
import com.fenlelix.onecareer.feature.journey.JourneyAdded
import com.fenlelix.onecareer.feature.journey.JourneyCatalog
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Adds a guide step to the plan and reports the result in the guide note,
 * linking to the added journey.
 */
suspend fun addGuideStepCoroutine(repository: JourneyRepository, step: GuideStep, viewModel: JourneyViewModel) {
    try {
        // `added` may be null. A null result shows "Added" because only `existing == true` selects
        // the "Already" text.
        val added: JourneyAdded? = repository.moveJourneyGuideToPlan(step.key, null)
        viewModel._ui.update {
            it.copy(
                pendingLink = null,
                link = GuideNote(
                    if (added?.existing == true) "Already on your 12-month plan."
                    else "Added to your 12-month plan.",
                    href = JourneyCatalog.buildJourneyPath(added),
                ),
            )
        }
        // Reload, then start the follow-up when a session is set.
        viewModel.reload()
        // The follow-up launches only after `reload()` returns and does not delay this call.
        viewModel.session?.let { viewModel.viewModelScope.launch { CampaignAction(viewModel, it) } }
    } catch (e: Throwable) {
        // Cancellation is rethrown so it is not turned into an error note.
        if (e is CancellationException) throw e
        viewModel._ui.update { it.copy(pendingLink = null, link = GuideNote(ErrorState.messageOf(e), error = true)) }
    }
}
