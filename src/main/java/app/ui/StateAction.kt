/*
 * Runs one of two field-scoped actions on a scorecard view model: kind 0 starts loading that
 * field's summary, and other kinds cancel its running load and rewrite revealed.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class StateAction(
    val viewModel: ScorecardViewModel,
    val request: FieldMask,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        val field = request.field
        when (kind) {
            0 -> viewModel.viewModelScope.launch { loadSummaryImpl(viewModel, field) }
            else -> {
                // Removing the job first leaves no cancelled entry behind in activeJobs.
                viewModel.activeJobs.remove(field)?.cancel()
                viewModel.stateFlow.update { it.copy(revealed = C7.E_2.g(field, it.revealed)) }
            }
        }
        return Unit
    }
}
