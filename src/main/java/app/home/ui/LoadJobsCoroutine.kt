/*
 * Loads the next page of jobs as a suspend block. It fetches page request.page + 1, for example
 * page 3 when the request holds 2, and merges the result and total into state with withPage. On
 * failure it shows a mapped error message, and it always clears loading.
 */
package app.home.ui

import app.errors.ErrorMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class LoadJobsCoroutine(
    val viewModel: JobSearchViewModel,
    val request: UsageRepository.LoadRequest)
    : suspend (CoroutineScope) -> kotlin.Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        try {
            val (loaded, total) = viewModel.repository.fetch(
                viewModel.store,
                request.page + 1
            )
            viewModel.updateState { it.withPage(loaded, request, total) }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            val err = ErrorMapper.map(t)
            viewModel.showMessage(err.message)
        } finally {
            viewModel.setLoading(false)
        }
    }
}
