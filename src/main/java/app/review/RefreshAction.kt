/*
 * Builds a no-argument callback that starts a refresh with the given scope, error state,
 * repository and loading flag.
 */
package app.review

import androidx.compose.runtime.MutableState
import app.errors.AppError
import app.myreviews.refresh
import kotlinx.coroutines.CoroutineScope

fun refreshAction(
    scope: CoroutineScope,
    error: MutableState<AppError?>,
    api: ExploreRepository,
    loading: MutableState<Boolean>
): () -> Unit {
    return {
        refresh(scope, error, api, loading)
    }
}
