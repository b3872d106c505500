/*
 * Keeps a job's pipeline and the chosen candidate ids in one StateFlow, and splits the selection
 * into an EntryDrawer of accepted candidates and rejected ones with a reason. Callers validate
 * with validateMove or validateClosed, both built on buildCandidates, and then hand the drawer to
 * submitMoves. submitMoves launches the move only when at least one candidate was accepted. Both
 * validators judge only the first 50 selected candidates and refuse the rest outright.
 */
package app.hiring

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loadstate.Loaded
import loadstate.Loading

/**
 * Moves the selected candidates of a job's pipeline to another stage in bulk,
 * refusing each candidate that cannot make the move and saying why.
 */
class StageMoveViewModel(
    val repository: CampaignRepository,
    val job: String,
) : ViewModel() {

    internal val _uiState =
        MutableStateFlow(StageMoveUiState(Loading, emptyMap(), null, emptySet(), false, null))
    val uiState: StateFlow<StageMoveUiState> = _uiState.asStateFlow()

    init {
        refresh()
        coroutines.launchOnOwner(this, ::refresh)
    }

    fun refresh() {
        // Loaded data stays visible during the reload and is only flagged mayRetry. Any other
        // state is left unchanged.
        _uiState.update { state ->
            val assessment = state.assessment
            if (assessment is Loaded) {
                state.copy(assessment = assessment.copy(mayRetry = true))
            } else {
                state
            }
        }
        viewModelScope.launch { loadPipeline() }
    }

    /** The cap and exclusions applied when you move a selection to [stage]. */
    fun validateMove(stage: String): EntryDrawer? {
        // Returns null rather than an empty drawer while the pipeline is not loaded.
        val pipeline = _uiState.value.assessment.dataOrNull() ?: return null
        val candidates = buildCandidates()
        val stages = pipeline.stages

        val accepted = mutableListOf<ItemCursor>()
        val rejected = mutableListOf<Pair<ItemCursor, String>>()

        for (candidate in candidates.take(50)) {
            val status = candidate.status
            // The first matching case wins. For example, a closed candidate moved to "offer" is
            // told "already closed", not the offer-panel reason.
            val refusal =
                when {
                    status in PipelineStages.closedStatuses -> "already closed"
                    status == stage -> "already in ${PipelineStages.stageLabel(stage, stages)}"
                    stage == "offer" -> "offers are extended from the candidate panel"
                    stage == "accepted" || stage == "declined" ->
                        "the candidate accepts or declines in their Offer Desk"
                    stages.none { it.key == stage } -> "not a stage of this posting"
                    // An offer-gated stage needs a status of accepted, pre_joining, joined or
                    // probation. Any other status is refused here, before manualTargets is
                    // consulted.
                    stage in PipelineStages.offerGatedStages &&
                        status !in listOf("accepted", "pre_joining", "joined", "probation") ->
                        "must accept the offer first"
                    // A move is allowed only when manualTargets lists the stage for the
                    // candidate's current status.
                    PipelineStages.manualTargets(status, stages).any { it.key == stage } -> null
                    else -> "can't move there by hand"
                }

            if (refusal != null) {
                rejected.add(Pair(candidate, refusal))
            } else {
                accepted.add(candidate)
            }
        }
        for (cursor: ItemCursor in candidates.drop(50)) {
            rejected.add(Pair(cursor, "more than 50 selected"))
        }
        return EntryDrawer(accepted, rejected)
    }

    /** Splits the selection for closing: candidates already closed or hired are refused. */
    fun validateClosed(): EntryDrawer {
        val candidates = buildCandidates()
        val accepted = mutableListOf<ItemCursor>()
        val rejected = mutableListOf<Pair<ItemCursor, String>>()

        for (candidate in candidates.take(50)) {
            val status = candidate.status
            // Hired candidates are refused too, with the same "already closed" reason.
            if (status !in PipelineStages.closedStatuses && status != "hired") {
                accepted.add(candidate)
            } else {
                rejected.add(Pair(candidate, "already closed"))
            }
        }
        for (cursor: ItemCursor in candidates.drop(50)) {
            rejected.add(Pair(cursor, "more than 50 selected"))
        }
        return EntryDrawer(accepted, rejected)
    }

    fun submitMoves(drawer: EntryDrawer, onDone: (Int, List<String>) -> Unit) {
        // When nothing is accepted, the error shows the first rejection reason, or "no selection"
        // if nothing was rejected either, and sending is left untouched.
        if (drawer.accepted.isEmpty()) {
            _uiState.update {
                it.copy(
                    error =
                        "Nothing to update: " + (drawer.rejected.firstOrNull()?.second ?: "no selection"),
                )
            }
            return
        }
        _uiState.update { it.copy(sending = true) }
        viewModelScope.launch { runStageMove(drawer, onDone) }
    }

    fun setSelection(ids: List<String>) {
        _uiState.update {
            // Acts as a toggle. With {a, b} chosen, passing [a] clears everything, b included,
            // while passing [c] replaces the selection with {c}.
            val next = if (it.chosen.containsAll(ids)) emptySet() else ids.toSet()
            it.copy(chosen = next)
        }
    }

    fun buildCandidates(): List<ItemCursor> {
        val pipeline = _uiState.value.assessment.dataOrNull() ?: return emptyList()
        // The result follows the pipeline's member order, not selection order. Chosen ids missing
        // from the pipeline are ignored.
        return pipeline.members
            .filter { _uiState.value.chosen.contains(it.id) }
            .map { ItemCursor(candidateId = it.id, status = it.status, name = it.displayName()) }
    }
}
