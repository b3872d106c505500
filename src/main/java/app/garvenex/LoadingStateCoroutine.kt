/*
 * Runs the letters query through the store's client, with loadingState true during the call. The
 * outcome goes into resultState: null on success, or the mapped ErrorState when anything throws.
 */
package app.garvenex

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import errors.ErrorState
import errors.map

private suspend fun loadingStateCoroutine(loadingState: MutableState<Boolean>, store: CoverLetterStore, resultState: MutableState<ErrorState?>) {
    loadingState.value = true
    val failure = try {
        val client =
            store.client
        val fileSystemConfig = client.dataSource()
        fileSystemConfig.query(store.table, null, store.orderOption, FetchLettersCoroutine(store, null))
        null
    } catch (throwable: kotlin.Throwable) {
        ErrorState.map(throwable)
    }
    resultState.value = failure
    loadingState.value = false
}
