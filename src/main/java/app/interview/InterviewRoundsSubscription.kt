package app.interview

import app.data.remote.AppContainer
import kotlinx.coroutines.CoroutineScope

/**
 * Subscribes to realtime changes on `interview_rounds` (unfiltered), refetching the
 * rows through [InterviewRoundsQuery]. A failed subscription is ignored.
 */
internal class InterviewRoundsSubscription(
    private val client: AppContainer,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Errors from subscribe are discarded, so the screen works without live updates.
        runCatching {
            client.realtime().subscribe(
                table = "interview_rounds",
                filter = null,
                cache = ActiveJobPicker.cache,
                query = { InterviewRoundsQuery(client)() },
            )
        }
    }
}
