/*
 * Refreshes the given repository inside the view model's runSafely wrapper.
 */
package app.journey.ui2

internal suspend fun JourneyViewModel.reloadJourney(journeyRepository: JourneyRepository) = runSafely {
    journeyRepository.refreshRepository()
}
