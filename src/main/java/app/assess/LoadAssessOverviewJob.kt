package app.assess

import app.ai.chat.ChatException
import app.contacts.ProctorConsent
import com.fenlelix.onecareer.feature.assess.AssessOverview
import kotlinx.coroutines.flow.update

/** Starts the assessment with the given consent; on success switches to the exam and starts the session. */
internal class LoadAssessOverviewJob(
    private val viewModel: AssessViewModel2,
    private val launchParams: ProctorConsent,
    private val overview: AssessOverview,
) {
    suspend fun load() {
        val flow = viewModel.uiStateFlow
        try {
            val blocked = viewModel.repo.startWithConsent(viewModel.invite, launchParams.toJsonObject())
            if (blocked != null) {
                // A non-null reason means the server refused to start; the phase stays unchanged.
                flow.update { it.copy(starting = false, error = ExamText.reasonLabel(blocked)) }
                return
            }
            // The phase is EXAM before startSession runs, so a later failure leaves it at EXAM
            // with an error set.
            flow.update { it.copy(phase = ExamStage.EXAM, starting = false) }
            // Ghost mode is on when monitoring was consented or the overview's level is OFF.
            val ghostMode = launchParams.monitoring || overview.level == AssessLevel.OFF
            viewModel.startSession(overview, ghostMode, launchParams.snapshots)
        } catch (e: Throwable) {
            flow.update {
                it.copy(starting = false, error = ChatException.errorMessage(e))
            }
        }
    }
}
