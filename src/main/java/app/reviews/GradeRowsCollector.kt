package app.reviews

import alumni.ui2.parseCompanyPage
import app.data.Cached
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonElement

/**
 * Merges one emitted page of grade rows into [GradesViewModel.state]: page 1 replaces the rows,
 * later pages are appended without duplicate ids.
 */
class GradeRowsCollector(private val viewModel: GradesViewModel, private val page: Int) :
    FlowCollector<Cached> {
    override suspend fun emit(value: Cached) {
        // The total and the page number come from the latest page.
        val (rows, total) = parseCompanyPage(value.value)
        viewModel.state.update {
            it.copy(
                rows = if (page == 1) rows else (it.rows + rows).distinctBy { row -> row.id },
                total = total,
                page = page,
                loading = false,
                savedAt = value.savedAt,
                stale = value.stale
            )
        }
    }
}
