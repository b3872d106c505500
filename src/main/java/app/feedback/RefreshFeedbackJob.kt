package app.feedback

import androidx.compose.runtime.MutableState
import app.auth.MissingTokenException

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
        } catch (_: Throwable) {
            // Failures are ignored; loading is cleared either way.
        }
        // This is reached after success or any caught throwable, so loading is never left true.
        loading.value = false
    }
}
