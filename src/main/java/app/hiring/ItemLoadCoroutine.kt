package app.hiring

import app.errors.ErrorMapper
import app.errors.map
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * Appends the next page of the library, offset by the rows of the given
 * state. Rows are deduplicated by id.
 */
private suspend fun QbOverviewViewModel.load(current: QbOverviewState) {
    runCatching {
        // The offset comes from the given state, not the live one. For example, 40 rows means
        // offset 40 and limit 20.
        val page = repository.fetchPage(orgId, offset = current.rows.size, limit = 20)
        _state.update { s ->
            s.copy(
                rows = (s.rows + page).distinctBy { it.id },
                more = page.size >= 20,
                loadingMore = false,
            )
        }
    }
        .onFailure { e ->
            if (e is CancellationException) throw e
            _state.update { it.copy(loadingMore = false, error = ErrorMapper.map(e)) }
        }
}
