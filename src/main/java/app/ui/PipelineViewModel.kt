package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Stage moves and close-outs for the selected candidates of one job posting's pipeline. */
class PipelineViewModel(private val repository: HiringApi, private val job: String) : ViewModel() {

    /**
     * Starts in Loading with no selection and not busy; init fetches the posting right away.
     */
    private val _state = MutableStateFlow(PipelineUi(DataState.Loading, emptyMap(), null, emptySet(), false, null))
    val state: StateFlow<PipelineUi> = _state.asStateFlow()

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            repository.getJob(job)
                .onSuccess { posting -> _state.update { it.copy(data = DataState.Success(posting)) } }
                .onFailure { t -> _state.update { it.copy(data = DataState.Error(Cause.of(t).summary(), job)) } }
        }
    }

    /**
     * Who a drag to [stage] would move, and who it would skip and why; null while no posting is loaded.
     * [applyPlan] writes the result.
     */
    fun planStageMove(stage: String): StageMovePlan? {
        // With no posting loaded there is nothing to judge, so the caller gets null rather than an
        // empty plan.
        val posting = _state.value.data.valueOrNull() ?: return null
        val selected = candidatesForStage()
        val stages = posting.stages

        val eligible = ArrayList<CandidateRow>()
        val skipped = ArrayList<Pair<CandidateRow, String>>()
        // Only the first 50 selected are judged. Every selected row lands in exactly one list. For
        // 60 selected, at most 50 are eligible and 10 are skipped as over the cap.
        for (candidate in selected.take(50)) {
            val why = reasonFor(candidate, stage, stages)
            if (why == null) eligible.add(candidate) else skipped.add(candidate to why)
        }
        for (rest in selected.drop(50)) {
            skipped.add(rest to "more than 50 selected")
        }
        return StageMovePlan(eligible, skipped)
    }

    private fun reasonFor(row: CandidateRow, stage: String, stages: List<HiringStage>): String? {
        // A closed application is closed; it does not become shortlisted by a drag.
        if (row.stage in RecruitingStages.closedStages) return "already closed"
        // The closed check runs first, so a closed row that already sits in the target stage
        // reports "already closed".
        if (row.stage == stage) return "already in " + RecruitingStages.stageLabel(stage, stages)

        // Targets a drag may not use.
        when (stage) {
            "offer" -> return "offers are extended from the candidate panel"
            "accepted", "declined" -> return "the candidate accepts or declines in their Offer Desk"
        }
        // This check comes after the offer and answer targets, so those keep their own reasons
        // even when the posting lacks them.
        if (stages.isEmpty() || stages.none { it.key == stage }) return "not a stage of this posting"
        // Onboarding is entered only from an accepted offer; a drag must not jump an acceptance.
        if (stage in RecruitingStages.hiredStages && row.stage !in setOf("accepted", "pre_joining", "joined", "probation")) {
            return "must accept the offer first"
        }

        // The last gate is the stages [RecruitingStages.filterStages] allows from the row's
        // current stage.
        val allowed = RecruitingStages.filterStages(row.stage, stages)
        return if (allowed.any { it.key == stage }) null else "can't move there by hand"
    }

    /** Selection to close = the selected candidates (capped), minus the already closed or hired. */
    fun planCloseAll(): StageMovePlan {
        val selected = candidatesForStage()
        val eligible = ArrayList<CandidateRow>()
        val skipped = ArrayList<Pair<CandidateRow, String>>()
        for (c in selected.take(50)) {
            // Unlike a drag, closing also skips "hired" rows.
            if (c.stage in RecruitingStages.closedStages || c.stage == "hired") {
                skipped.add(c to "already closed")
            } else {
                eligible.add(c)
            }
        }
        for (rest in selected.drop(50)) {
            skipped.add(rest to "more than 50 selected")
        }
        return StageMovePlan(eligible, skipped)
    }

    /** Runs [action] on the plan's eligible candidates; with none, only reports why nothing was updated. */
    fun applyPlan(plan: StageMovePlan, action: suspend (List<CandidateRow>) -> Unit) {
        // Nothing runs and busy is not set. The message gives the first skip reason, or "no
        // selection" when both lists are empty.
        if (plan.eligible.isEmpty()) {
            _state.update { it.copy(message = "Nothing to update: ${plan.skipped.firstOrNull()?.second ?: "no selection"}") }
            return
        }
        // Busy is set before the coroutine starts, so it is already set when this call returns.
        _state.update { it.copy(busy = true) }
        viewModelScope.launch {
            action(plan.eligible)
            // The counts come from the plan, not from what [action] did. For 3 eligible and 2
            // skipped the message is "Updated 3 - 2 not moved".
            val moved = plan.eligible.size
            val skipped = plan.skipped.size
            val summary = buildString {
                append("Updated $moved")
                if (skipped > 0) append(" - $skipped not moved")
            }
            _state.update { it.copy(busy = false, message = summary, selected = emptySet()) }
            // Reloading refreshes the candidates' stages after the selection has been cleared.
            load()
        }
    }

    fun updateSelection(ids: List<String>) {
        // Selecting only ids that are all selected already clears the selection.
        _state.update {
            // This toggles. With {a, b} selected, [a] clears everything, while [a, c] replaces the
            // selection with {a, c} and does not merge. An empty list always clears.
            it.copy(selected = if (it.selected.containsAll(ids)) emptySet() else ids.toSet())
        }
    }

    /** The selected candidates of the loaded posting, as rows. */
    fun candidatesForStage(): List<CandidateRow> {
        // Rows follow the posting's candidate order, not the order of selection.
        val posting = _state.value.data.valueOrNull() ?: return emptyList()
        return posting.candidates
            .filter { _state.value.selected.contains(it.id) }
            .map { CandidateRow(it.id, it.stage, it.displayName()) }
    }
}
