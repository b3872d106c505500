/*
 * Fetches role suggestions for the current query after a 300 ms wait; queries shorter than two
 * characters clear the list at once, with no wait or search.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.runtime.StringUtils
import com.fenlelix.onecareer.feature.grow.GrowRolesViewModel
import kotlinx.coroutines.delay

suspend fun LoadSuggestionsEffect(
    repository: GrowRolesViewModel,
    queryState: MutableState<String>,
    suggestionsState: MutableState<List<String>>,
    loadingState: MutableState<Boolean>
) {
    if (StringUtils.length(queryState.value) < 2) {
        suggestionsState.value = emptyList()
        loadingState.value = false
    } else {
        delay(300)
        loadingState.value = true
        try {
            suggestionsState.value = repository.searchRoles(queryState.value)
        } finally {
            loadingState.value = false
        }
    }
}
