package app.review

import app.error.ErrorState
import app.error.from
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Loads [page] of the reviews for [query] with the current filter; later pages are appended without duplicate ids. */
internal suspend fun TermViewModel.loadPage(
    scope: CoroutineScope,
    query: String,
    page: Int,
) {
    // The filter is read once, when the request starts.
    runCatching { mapper.fetchCompanyReviews(query, stateFlow.value.filter, page) }
        .onSuccess { data ->
            stateFlow.update {
                // Page 1 replaces the list. Later pages append, and repeated ids keep their
                // earlier copy.
                it.copy(
                    result = data,
                    items = if (page == 1) data.items else (it.items + data.items).distinctBy { r -> r.id },
                    page = page,
                    loading = false,
                )
            }
        }
        .onFailure { e -> stateFlow.update { it.copy(loading = false, error = ErrorState.from(e)) } }
}
