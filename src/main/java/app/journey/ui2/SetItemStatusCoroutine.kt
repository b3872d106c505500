package app.journey.ui2

import java.util.concurrent.CancellationException
import androidx.lifecycle.viewModelScope
import app.ai.chat.AppException as ErrorState
import app.ai.chat.messageOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Sets a guide item's status, then updates the guide note and the set of
 * hidden items; `done` also reloads the journey.
 */
suspend fun setItemStatusCoroutine(
    repository: JourneyRepository, itemId: String, status: String, source: String,
    viewModel: JourneyViewModel,
) {
    try {
        repository.markJourneyGuide(itemId, status, source)
        // Only "open" removes the item from `guideHidden`; "done", "dismissed" and any other
        // status add it. Statuses other than "done" or "dismissed" get the "Back on your path."
        // note.
        viewModel._ui.update {
            it.copy(
                pendingLink = null,
                link = GuideNote(
                    if (status == "done") "Marked done. Your path re-plans around it."
                    else if (status == "dismissed") "Hidden from your path." else "Back on your path.",
                ),
                guideHidden = if (status == "open") it.guideHidden - itemId else it.guideHidden + itemId,
            )
        }
        // Fire-and-forget follow-up when a session is set.
        viewModel.session?.let { viewModel.viewModelScope.launch { CampaignAction(viewModel, it) } }
        // Reload runs only after the state update, so the note and hidden set are in place first.
        if (status == "done") viewModel.reload()
    } catch (e: Throwable) {
        // Cancellation is rethrown instead of being shown as an error note.
        if (e is CancellationException) throw e
        viewModel._ui.update { it.copy(pendingLink = null, link = GuideNote(ErrorState.messageOf(e), error = true)) }
    }
}
