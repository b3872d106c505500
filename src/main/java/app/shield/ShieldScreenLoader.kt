package app.shield

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

/**
 * Fans the screen's reads out in parallel. The reads are the Shield matter, the candidate
 * contacts, the Quiet OTW settings and the Journey goal. Once all of them have returned,
 * they are written into the UI state together and `loading` is cleared.
 *
 * Reuses the enclosing class's loaders through [viewModel].
 *
 * @param viewModel the enclosing [ShieldViewModel], used to reach its loaders
 * @param ownerId the `owner_id` whose contacts and Journey goal are read
 */
internal class ShieldScreenLoader(private val viewModel: ShieldViewModel, private val ownerId: String) {
    suspend fun load(scope: CoroutineScope) {
        // All four reads start before any await, so they run concurrently. Each loader catches its
        // own failures, so a failed read doesn't make these awaits throw.
        val shield = scope.async { LoadShieldAction(scope, viewModel).run() }
        val contacts = scope.async { LoadContactsAction(scope, viewModel, ownerId).run() }
        val quiet = scope.async { LoadQuietOtwAction(scope, viewModel).run() }
        val goal = scope.async { LoadJourneyGoalAction(scope, viewModel, ownerId).run() }
        // targetRole is filled from the Journey goal title.
        viewModel.uiState.update {
            it.copy(
                loading = false,
                shield = shield.await(),
                contacts = contacts.await(),
                quiet = quiet.await(),
                targetRole = goal.await(),
            )
        }
    }
}
