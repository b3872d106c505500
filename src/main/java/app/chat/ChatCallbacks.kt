/*
 * Launches a snackbar coroutine for a nullable key: kind 0 shows the key itself through
 * ReloadChatSuspend, and any other kind runs FetchReviewsSuspend with it.
 */
package app.chat

import androidx.compose.material3.SnackbarHostState
import app.reviews.FetchReviewsSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChatCallbacks(
    private val scope: CoroutineScope,
    private val context: SnackbarHostState,
    private val kind: Int
) : (String?) -> Unit {
    override fun invoke(key: String?) {
        when (kind) {
            0 -> {
                // Kind 0 needs a non-null key; a null key throws here, before anything is
                // launched.
                val reload = ReloadChatSuspend(context, key!!)
                scope.launch {
                    reload.invoke()
                }
            }
            else -> if (key != null) {
                scope.launch {
                    FetchReviewsSuspend(context, key).invoke()
                }
            }
        }
    }
}
