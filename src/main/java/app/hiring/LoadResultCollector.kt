/*
 * Fetches comparison data for the loader's loadingId and stores it in the loader's state.
 * Exceptions are caught, so a thrown load and a null result both skip the update.
 */
package app.hiring

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

private class LoadResultCollector(private val scope: CoroutineScope, private val loader: CollegeViewModel) {
    suspend fun collect() {
        // A failed load leaves the current state untouched.
        val compare = scope.runCatching {
            loader.repository.loadCompare(loader.loadingId)
        }.getOrNull()
        if (compare != null) {
            loader.stateFlow.update { it.copy(compare = compare) }
        }
    }
}
