package app.feature.flows

import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.campaigns.LetterRepository
import app.util.errorMessage
import feature.applications.ui.FollowupDue

/**
 * Records one follow-up outcome. On success the item leaves the list and [eventName] is shown;
 * on failure the error message is shown instead.
 */
class MarkFollowupJob(
    private val followupRepository: FollowupRepository,
    private val action: String,
    private val item: FollowupDue,
    private val progress: ActionHandler,
    private val tracker: LetterRepository?,
    private val eventName: String,
    private val itemsState: MutableState<List<FollowupDue>?>,
) {
    suspend fun run() {
        try {
            // A disallowed action fails here and is reported as an error.
            followupRepository.markFollowup(action, item.id)
            progress.succeed()
            // Drops every entry with this id; a null list stays null.
            itemsState.value = itemsState.value?.filter { it.id != item.id }
            tracker?.track(eventName)
        } catch (ex: Throwable) {
            progress.fail()
            tracker?.track(errorMessage(ex))
        }
    }
}
