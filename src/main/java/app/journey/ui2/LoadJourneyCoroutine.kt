/*
 * Runs a LoadJourneyBlock over the source through the view model's runSafely and returns the
 * resulting LoadState.
 */
package app.journey.ui2

class LoadJourneyCoroutine (
    private val repository: JourneyViewModel,
    private val source: JourneyRepository
){
    suspend fun run(): LoadState {
        return repository.runSafely(LoadJourneyBlock(source))
    }
}
