/*
 * Runs one page load for the view model. It first marks the state loading with no error. Then it
 * either fetches and transforms once when caching is off, or collects the cache's observed flow
 * into a PageCollector. Any throwable from these steps clears loading and stores AppError.from of
 * it.
 */
package app.ui

import app.error.AppError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Loads the page, either directly or through the cache (max age 2 minutes unless [forceRefresh]). */
class PageRefreshCoroutine(
    private val viewModel: TalentProfileViewModel,
    private val forceRefresh: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.state.update { it.copy(loading = true, error = null) }
        try {
            if (!viewModel.cacheEnabled) {
                val transform = viewModel.transform
                val raw = viewModel.fetch()
                val data = transform(raw)
                viewModel.state.update { it.copy(data, false, it.error, null, false) }
                // Returns here so the cache path below is skipped while caching is off.
                return
            }
            viewModel.cache
                .observe(viewModel.fetch, viewModel.cacheKey, if (forceRefresh) 0L else 120_000L)
                .collect(PageCollector(viewModel, scope, 0))
            // Reached only after the observed flow completes collection.
            viewModel.state.update { it.copy(loading = false) }
        } catch (e: Throwable) {
            viewModel.state.update { it.copy(loading = false, error = AppError.from(e)) }
        }
    }
}
