package app.ui

import app.json.asJsonObject
import app.json.intField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonElement

/** Sends the roster invitation and reports the matched / emailed / skipped counts. */
class TalentSyncCoroutine(
    private val viewModel: ProgressViewModel,
    private val ids: List<*>,
    private val note: String?,
    private val count: Int?,
    private val onDone: () -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.repository.inviteToPlacementRoster(viewModel.key, ids, note, count)
            // A response that is not a JsonElement throws here and is reported through the catch.
            val result = asJsonObject(response as JsonElement)
            viewModel.state.update {
                // Missing counts show as 0, for example "0 already on Talentbase · 3 emailed · 1
                // skipped".
                val matched = intField("matched", result) ?: 0
                val emailed = intField("emailed", result) ?: 0
                val skipped = intField("skipped", result) ?: 0
                it.copy(busy = false, message = "$matched already on Talentbase · $emailed emailed · $skipped skipped")
            }
            // Runs only after success, before loading is set again.
            onDone()
            viewModel.setLoading(true)
        } catch (e: Throwable) {
            // busy is cleared on failure too, so the UI does not stay busy.
            viewModel.state.update { it.copy(busy = false, message = errorMessage(e)) }
        }
    }
}
