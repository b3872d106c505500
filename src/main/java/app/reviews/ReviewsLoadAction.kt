package app.reviews

import app.ai.chat.AppException
import kotlinx.coroutines.flow.update

/** Loads one page of the selected term's reviews; page 1 replaces the list, later pages append
 *  (deduped by review id). A failure stops loading and records the error. */
internal class ReviewsLoadAction(
    private val store: PageViewModel,
    private val slug: String,
    private val page: Int,
) {
    suspend operator fun invoke() {
        val state = store.state
        // The filter is read when the request starts, not when it returns.
        runCatching { store.api.loadCompanyReviews(slug, state.value.filter, page) }
            .onSuccess { result ->
                state.update { state ->
                    val merged = if (page == 1) result.items
                    else (state.items + result.items).distinctBy { it.id }
                    state.copy(
                        loading = false, result = result, page = page,
                        items = merged,
                    )
                }
            }
            .onFailure { error ->
                state.update { it.copy(loading = false, error = AppException.from(error)) }
            }
    }
}
