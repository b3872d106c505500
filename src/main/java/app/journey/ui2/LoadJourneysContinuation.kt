/*
 * Fetches the guided path overview through the repository's safeRpc wrapper.
 */
package app.journey.ui2

internal class LoadJourneysContinuation(
    private val repository: JourneyRepository
) {
    suspend operator fun invoke(): AssessOverview2 {
        return repository.safeRpc { loadGuidedPath() }
    }
}
