package app.hiring

import kotlinx.coroutines.flow.update

    class ListRefreshJob(private val store: CollegeViewModel, private val params: Candidate) {
      suspend fun run() {
        val scope = store.uiState
        // The fetch runs inside update, so it is repeated if the state changed meanwhile.
        scope.update {
          // Falls back to store.tag when the candidate has no jobId.
          it.copy(candidates = store.repository.fetchCandidates(store.appName, params.jobId ?: store.tag, params.card.id))
        }
      }
    }
