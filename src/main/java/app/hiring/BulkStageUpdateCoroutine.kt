package app.hiring

import errors.ErrorState
import kotlinx.coroutines.flow.update

/** Runs a bulk update and reports how many were updated and which were skipped. */
internal suspend fun CampaignViewModel.runBulkUpdateCoroutine(
    candidates: List<String>,
    stage: String,
    reason: String,
) {
    val uiState = state
    try {
        val (updated, missed) = repository.update(campaignId, candidates, stage, reason)
        uiState.update {
            // For example "3 updated; 2 skipped (a, b)". The skipped part is left out when nothing
            // was missed.
            it.copy(sending = false, message = "$updated updated" + if (missed.isNotEmpty()) "; ${missed.size} skipped (${missed.joinToString()})" else "")
        }
        updateEmptyState()
    } catch (error: Throwable) {
        // sending is cleared on failure too, so the form does not stay busy.
        uiState.update { it.copy(sending = false, message = ErrorState.from(error)) }
    }
}
