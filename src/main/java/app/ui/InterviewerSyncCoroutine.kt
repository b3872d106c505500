package app.ui

import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the page after the given state's page and appends its cards,
 * dropping duplicates by ref. On failure, stops loading and shows the error.
 */
suspend fun StudentListViewModel.syncInterviewers(
    request: TalentUi,) = run {
    val page = request.page
    try {
        val now = fetchPage(
            request = request,
            page = page + 1
        )
        state.update {
            // distinctBy keeps the first occurrence, so an already-loaded card wins over a
            // refetched one with the same ref.
            it.copy(cards =
                (it.cards + now.cards).distinctBy(keySelector = {
                    it.ref
                }), loading = false, page = page + 1, hasMore = now.hasMore)
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        // Cards and page stay unchanged, so a retry fetches the same page again.
        state.update { st->
            st.copy(loading = false, errorText = ErrorHandler.errorMessage(e = e))
        }
    }
}
