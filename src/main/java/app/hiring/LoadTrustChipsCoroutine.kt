/*
 * Stores this candidate's trust result in uiState, or null when absent.
 */
package app.hiring

import kotlinx.coroutines.flow.update

internal suspend fun CandidateViewModel.runLoadTrustChipsCoroutine() {
    uiState.update { it.copy(trust = repository.loadTrust(listOf(candidateId))[candidateId]) }
}
