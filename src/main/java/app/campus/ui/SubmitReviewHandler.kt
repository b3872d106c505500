/*
 * Turns a two-string callback into a launched save: each call starts a SaveReviewCoroutine in
 * scope, with the strings as the review id and text.
 */
package app.campus.ui

import L0.f0_2
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubmitReviewHandler(
    val scope: CoroutineScope,
    val repo: RpcClient,
    val host: SnackbarHostState,
    val loading: f0_2,
) : (String, String) -> Unit {
    override fun invoke(sc: String, d: String) {
        // run is needed because invoke is an extension on CoroutineScope.
        scope.launch { SaveReviewCoroutine(repo, sc, d, scope, host, loading).run { invoke() } }
    }
}
