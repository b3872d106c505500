/*
 * Loads the pipeline through the view model's repository and stores the result and a selected
 * stage in its state. It then fetches data for every card id and stores it in competencies.
 */
package app.ui

import kotlinx.coroutines.flow.update

class LoadCandidatesJob(
    private val source: PipelineViewModel
) {
    suspend fun run() {
        val result = apiCall { source.repository.loadPipeline() }
        val holder = source.mutableState
        holder.update { current ->
            // Keep the chosen stage; otherwise take the first stage holding cards, then the first stage.
            val key = (result as? ApiResult.Success)?.data?.let { json ->
                current.selectedStage ?: json.stages.firstOrNull { stage ->
                    json.cards.any { card -> card.stage == stage.key }
                }?.key ?: json.stages.firstOrNull()?.key
            }
            // Selections are cleared on every reload, and on failure the previous stage is kept.
            current.copy(data = result, selectedStage = key ?: current.selectedStage, selectedIds = emptySet())
        }
        // A failed call stops here, so competencies are left unchanged.
        val data = (result as? ApiResult.Success)?.data ?: return
        val idList = data.cards.map { card -> card.id }
        val repository = source.repository
        val competencies = repository.loadCandidatesByIds(idList)
        holder.update { it.copy(competencies = competencies) }
    }
}
