/*
 * Refreshes the "feedback" data through the container's offline layer, passing
 * repository.feedbackState and a FetchFeedbackList for the current user, then clears the loading
 * flag.
 */
package app.feedback2

import androidx.compose.runtime.MutableState
import app.data.rest.SignedOutException
import kotlinx.coroutines.CoroutineScope

/** Refreshes the signed-in user's feedback list; failures are ignored and [loading] is always cleared. */
internal class FeedbackLoadJob(
    private val repository: SupportRepository,
    private val loading: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            val container = repository.container
            // A missing user id throws, and runCatching swallows that too, so a signed-out user
            // just stops loading.
            val userId = container.session.userId ?: throw SignedOutException()
            container.offline.refresh(
                "feedback",
                null,
                repository.feedbackState,
                FetchFeedbackList(repository, userId)
            )
        }
        // Outside runCatching, so this runs after success and after any failure.
        loading.value = false
    }
}
