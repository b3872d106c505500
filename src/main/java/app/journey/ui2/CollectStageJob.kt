/*
 * Collects stage events into a StateCollector built with kind 7 and the owning view model.
 */
package app.journey.ui2

import app.ui.semantics.StateCollector

internal class CollectStageJob(private val owner: JourneyViewModel) {
    suspend fun run() {
        stageEvents.collect(StateCollector(7, owner))
    }
}
