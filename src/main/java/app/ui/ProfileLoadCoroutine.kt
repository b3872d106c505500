/*
 * Fetches one search page on the view model's scope and merges the parsed total and items into
 * state, clearing the loading flag whether the request succeeds or fails.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.functional.AppException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Loads one page of results; [reset] replaces the list instead of appending to it. */
internal fun TalentSearchViewModel.loadPage(current: TalentSearchState, reset: Boolean) {
    viewModelScope.launch {
        try {
            // The offset is the number of items already held, so with 20 loaded the next request
            // starts at 20.
            val response = api.searchTalents(key, current.query, if (reset) 0 else current.items.size)
            val (total, items) = TalentSearchParser.parsePage(response)
            state.update {
                it.copy(items = if (reset) items else it.items + items, total = total, loading = false)
            }
        } catch (e: Throwable) {
            state.update { it.copy(loading = false, error = AppException.from(e)) }
        }
    }
}
