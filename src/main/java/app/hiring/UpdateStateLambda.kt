/*
 * Replaces the invitation view model's mutable state with the result of running candidatesFetchJob
 * through StorageScreens.load.
 */
package app.hiring

import app.jobs.ui.StorageScreens
import kotlinx.coroutines.CoroutineScope

class UpdateStateLambda(private val viewModel: InvitationViewModel) {
    suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableState.value = StorageScreens.load { viewModel.candidatesFetchJob() }
    }
}
