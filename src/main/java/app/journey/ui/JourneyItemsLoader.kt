/*
 * Loads the documents for the given ids into state, and on a failure other than cancellation
 * empties the list and stores the mapped error, so no earlier documents remain.
 */
package app.journey.ui

import app.ai.chat.ErrorMapper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

private suspend fun loadItems(vm: JourneyViewModel, ids: List<String>) {
    runCatching { vm.repository.loadItemDocuments(ids) }
        .mapCatching { v -> vm.stateFlow.update { it.copy(docs = v) } }
        .onFailure { e ->
            if (e is CancellationException) throw e
            vm.stateFlow.update { it.copy(docs = emptyList(), docError = ErrorMapper.toAppException(e)) }
        }
}
