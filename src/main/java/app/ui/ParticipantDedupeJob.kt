/*
 * Fetches one more page of assessment results and merges it into the campaign view model's shared
 * state. On failure it stores a mapped error instead. Both paths clear full, and both update the
 * state through a compare-and-set retry loop.
 */
package app.ui

import app.ai.chat.ErrorMapper
import kotlinx.serialization.json.b_2

class ParticipantDedupeJob(
    private val source: CampaignViewModel,
    private val state: CampaignUi,
    private val filter: b_2?,
) {
    suspend fun run() {
        try {
            val page = source.repository.getAssessResults(
                source.campaignId, state.filters, state.sort, filter, 20)
            val flyout = source._state
            while (true) {
                val previous = flyout.value
                val value = previous
                // Append the new page, keeping the first row per id.
                val updated = value.copy(
                    rows = (value.rows + page.rows)
                        .distinctBy { it.id }
                        .toCollection(ArrayList()),
                    next = page.next, full = false)
                // If another writer changed the state after it was read, the set fails and the
                // merge is redone on the fresh value, so no update is lost.
                if (flyout.compareAndSet(previous, updated)) break
            }
        } catch (e: Throwable) {
            val t = e
            val flyout = source._state
            while (true) {
                val previous = flyout.value
                val error = ErrorMapper.toAppException(t)
                if (flyout.compareAndSet(previous, previous.copy(full = false, error = error))) break
            }
        }
        return Unit
    }
}
