/*
 * Starts the journey guide, reloads the guided path and writes it into the view model's UI state;
 * any failure other than cancellation becomes an error guide note instead.
 */
package app.journey.ui2

import java.util.concurrent.CancellationException
import app.ai.chat.ChatException as ErrorState
import app.data.load.LoadState as GuideOutcome
import app.data.load.ReadyState as GuidePlan
import com.fenlelix.onecareer.feature.journey.GuidedPath
import kotlinx.coroutines.flow.update

suspend fun runActionCoroutine(viewModel: JourneyViewModel, repository: JourneyRepository) {
    try {
        repository.startJourneyGuide()
        // The path loads again (my_guided_path) with the ranking the AI kept.
        val guided: GuideOutcome<GuidedPath?> = viewModel.load { LoadGuidedPath(repository)() }
        // A reload that is not ready keeps the previous guided path, while the pending link and
        // hidden items are cleared either way.
        viewModel._ui.update {
            it.copy(
                guidedPath = if (guided is GuidePlan) guided else it.guidedPath,
                pendingLink = null,
                guideHidden = emptySet(),
            )
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        val err = ErrorState.from(e)
        // Both quota codes label the link "Get credits", but only insufficient_credits gets an
        // href, so daily_limit_reached shows the label with no link.
        val insufficient = err.code == "insufficient_credits" || err.code == "daily_limit_reached"
        viewModel._ui.update {
            it.copy(
                pendingLink = null,
                link = GuideNote(err.message.orEmpty(), error = true,
                    href = if (err.code == "insufficient_credits") "/dashboard/credits" else null,
                    hrefLabel = if (insufficient) "Get credits" else "Open"),
            )
        }
    }
}
