/*
 * A (String) -> Unit callback that routes a message by a fixed index: 0 runs the storage check, 1
 * handles a link, and the rest launch coroutine blocks in the given scope, each getting the
 * snackbar.
 */
package app.storage

import androidx.compose.material3.SnackbarHostState
import app.ai.setup.UploadCoroutine
import app.common.handleLink
import app.common.launchStorageCheck
import app.reviews.FetchUserReviewsSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class KeywordComparator(
    val dispatch: CoroutineScope,
    val snackbar: SnackbarHostState?,
    val index: Int
) : (String) -> Unit {
    override fun invoke(message: String) {
        // Any index outside 0 to 2, including negatives, falls to the reviews block.
        when (index) {
            0 -> launchStorageCheck(dispatch, snackbar, message)
            1 -> handleLink(dispatch, snackbar, message)
            2 -> dispatch.launch(block = UploadCoroutine(snackbar, message))
            else -> dispatch.launch(block = FetchUserReviewsSuspend(snackbar, message))
        }
    }
}
