package app.journey.ui2

import java.util.concurrent.CancellationException
import app.error.ErrorState
import app.guide.GuideOutcome
import app.guide.GuidePlan
import kotlinx.coroutines.flow.update

suspend fun runActionCoroutine(viewModel: JourneyViewModel, repository: JourneyRepository) {
    try {
        repository.startJourneyGuide()
        val guided: GuideOutcome = viewModel.runSafely(ButtonScope(repository))
        viewModel.uiState.update {
            // An outcome that is not a `GuidePlan` keeps the previous plan rather than clearing
            // it.
            it.copy(
                guided = guided as? GuidePlan ?: it.guided,
                loading = null,
                guideHidden = emptySet(),
            )
        }
    } catch (e: Throwable) {
        // Cancellation must propagate so the caller's scope stops; reporting it as a guide note
        // would show an error for a cancelled run.
        if (e is CancellationException) throw e
        val err = ErrorState.from(e)
        // Both codes get the "Get credits" label, but only `insufficient_credits` carries a link;
        // `daily_limit_reached` shows the label with no `href`.
        val insufficient = err.code == "insufficient_credits" || err.code == "daily_limit_reached"
        viewModel.uiState.update {
            it.copy(
                loading = null,
                guideNote = GuideNote(err.message, error = true,
                    href = if (err.code == "insufficient_credits") "/dashboard/credits" else null,
                    hrefLabel = if (insufficient) "Get credits" else "Open"),
            )
        }
    }
}
