/*
 * Starts a journey load and a reload concurrently in the caller's scope and waits for both. It
 * then merges their results into the view model's shared uiStateFlow.
 */
package app.journey.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class UpdateJourneyCoroutine(
    private val repository: JourneyViewModel,
    private val source: JourneyRepository
){
    suspend fun run(pending: CoroutineScope){
        val fetch = pending.async {
            LoadJourneyCoroutine(repository, source).run()
        }
        val load = pending.async {
            JourneyReloadCoroutine(repository, source).run()
        }
        val loaded = fetch.await()
        val d = load.await()
        // Retry until the merged state is stored atomically
        while (true){
            val basic = repository.uiStateFlow.value
            // A result that is still Loading never replaces a stored Success, so shown data stays
            // on screen; guided is cleared only while journeys are Loading.
            val show = if (loaded is Loading && basic.life is Success) basic.life else loaded
            val loadJ = if (d is Loading && basic.journeys is Success) basic.journeys else d
            val empty = if (d is Loading) emptySet() else basic.guided

            // compareAndSet fails if another writer changed the value after it was read, and the
            // loop then rebuilds the copy from the newer state.
            val b = repository.uiStateFlow.compareAndSet(basic, basic.copy(
                life = show,
                journeys = loadJ,
                guided = empty,
            ))
            if (b){
                break
            }
        }
    }
}
