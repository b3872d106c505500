/*
 * Loads an organisation's view of a candidate into the view model's state. It fetches the profile
 * first and then the interview rounds.
 */
package app.hiring

import app.api.ErrorMapper
import app.api.RestClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class OrgProfileLoader(private val viewModel: CandidateViewModel) {
    suspend fun load(scope: CoroutineScope) {
        val repo = viewModel.repository
        val state = viewModel.state
        try {
            val args = RestClient.build(arrayOf("p_org" to viewModel.orgId, "p_candidate" to viewModel.candidateId))
            val profile = StageDraft.parse(repo.client.request("org_view_profile", args))
            // The profile is published and loading is cleared before rounds are requested, so the
            // screen can show the profile while rounds are still loading.
            state.update { it.copy(profile = profile, loading = false) }
            // A failed rounds fetch keeps the loaded profile and reports no error.
            val rounds = runCatching { repo.fetchRounds(viewModel.orgId, viewModel.candidateId) }.getOrNull() ?: return
            state.update { it.copy(rounds = rounds) }
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of being recorded as a load
            // error.
            if (t is CancellationException) throw t
            // Any other failure of the profile request clears loading and stores the mapped error,
            // and the other state fields are kept.
            state.update { it.copy(loading = false, error = ErrorMapper.map(t)) }
        }
    }
}
