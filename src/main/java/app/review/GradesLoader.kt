/*
 * Loads one page of company grades for a GradesViewModel by reading through the client cache. Each
 * cached result is merged into the view model's state, and a failure clears the loading flag and
 * records the error message.
 */
package app.review

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class GradesLoader(
    val viewModel: GradesViewModel,
    val termId: Int,
    val refresh: Boolean
) {
    suspend fun load() {
        val repository = viewModel.repository
        val industry = viewModel._state.value.industry
        val cache = repository.client.cache()
        // A null industry gives an empty key segment, so page 2 with no industry uses the key
        // explore:grades::2.
        val source = cache.cached(
            { CompanyLeaderboardFetch(repository, industry, termId)() },
            "explore:grades:" + (industry ?: "") + ":" + termId,
            (if (refresh) 0L else 3600000L)
        )
        // termId becomes the collector's mode, so page 1 replaces the rows and later pages append
        // to them.
        source.catch { error ->
            viewModel._state.update { it.copy(loading = false, error = error.message) }
        }.collect(
            GradeCollector(viewModel, termId, 0)
        )
    }
}
