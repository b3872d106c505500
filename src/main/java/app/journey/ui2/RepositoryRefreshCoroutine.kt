/*
 * Runs refreshJourney through the safeRpc wrapper.
 */
package app.journey.ui2

internal suspend fun JourneyRepository.refreshRepository() = safeRpc {
    refreshJourney()
}
