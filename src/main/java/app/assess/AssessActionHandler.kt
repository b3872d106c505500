/*
 * Acts as a one-argument callback whose branch is fixed by kind. Kind 0 starts an exam from a
 * proctor consent, and any other kind ends the flow with a result message.
 */
package app.assess

import androidx.lifecycle.viewModelScope
import app.contacts.ProctorConsent
import com.fenlelix.onecareer.feature.assess.AssessOverview
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AssessActionHandler(private val viewModel: AssessViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val consent = p1 as ProctorConsent
                val overview = viewModel.uiStateFlow.value.overview.valueOrNull() as AssessOverview?
                // Ignore repeated taps while a start is already in flight.
                if (overview != null && !viewModel.uiStateFlow.value.starting) {
                    // Setting starting before the launch makes a second tap fail the guard above,
                    // and clearing startError hides any earlier failure.
                    viewModel.uiStateFlow.update { it.copy(starting = true, startError = null) }
                    viewModel.viewModelScope.launch(block = ExamStartCoroutine(viewModel, consent, overview))
                }
            }
            else -> {
                val message = p1 as String
                viewModel.uiStateFlow.update { it.copy(phase = AssessPhase.DONE, resultMessage = message) }
            }
        }
    }
}
