package app.feedback

import androidx.compose.runtime.MutableState
import app.auth.MissingTokenException
import kotlin.coroutines.cancellation.CancellationException

internal class RefreshFeedbackJob(
    private val repository: FeedbackRepository,
) {
    suspend operator fun invoke(loading: MutableState<Boolean>) {
        val client = repository.client
        try {
            // Without a user id, the throw goes to the catch below, so nothing is fetched but
            // loading is still cleared.
            val userId = client.auth.currentUserId() ?: throw MissingTokenException()
            client.rest().list(
                "feedback",
                null,
                repository.filter,
                FeedbackQueryBlock(
                    repository,
                    userId,
                    null,
                ),
            )
        } catch (e: Throwable) {
            // Failures are ignored; cancellation clears loading and still propagates.
            loading.value = false
            if (e is CancellationException) throw e
        }
        // This is reached after success or any other caught throwable, so loading is never left true.
        loading.value = false
    }
}
