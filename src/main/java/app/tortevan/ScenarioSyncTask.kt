package app.tortevan

import kotlinx.coroutines.flow.combine

/** Combines the baseline and goal state and hands each pair to the view model. */
class ScenarioSyncTask(private val owner: TorteVanViewModel) {
    suspend operator fun invoke() {
        // combine emits only after both flows have produced a value, then on every change to
        // either.
        combine(owner.baselineState, owner.goalState) { baseline, goal -> baseline to goal }
            .collect { owner.recompute(it) }
    }
}
