package app.review

import kotlinx.coroutines.flow.catch

/** Loads one directory page through the cache and hands it to a [SearchPageCollector]. */
class LoadExplorePageJob(
    private val viewModel: ReviewViewModel,
    private val state: Ui,
    private val page: Int,
    private val fresh: Boolean,
) {
    suspend fun run() {
        val kind = state.kind
        // The query is trimmed and lowercased, so " Acme " and "acme" on page 2 share one key
        // ending ":acme:2".
        val key = "explore:dir:" + buildString {
            append(kind.label); append(":"); append(state.q?.trim()?.lowercase().orEmpty()); append(":"); append(page)
        }
        // [fresh] forces a refetch (max age 0); otherwise cached data up to 30 minutes old is reused.
        val maxAge = if (fresh) 0L else 1_800_000L
        // Errors from the fetch or cache go to emitError and end the flow without reaching the
        // collector.
        viewModel.reviewApi.client.dataSource()
            .cached(
                fetch = TermDirectoryFetch(viewModel.reviewApi, kind, state.q, page),
                key = key,
                maxAgeMs = maxAge,
            )
            .catch { viewModel.emitError(it) }
            .collect(SearchPageCollector(state, viewModel, page))
    }
}
