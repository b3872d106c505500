/*
 * Fetches page 0 with size 20 for the view model's org and replaces the whole list state. On any
 * failure it clears the loading flags and stores a mapped error message.
 */
package app.hiring

import kotlinx.coroutines.flow.update

class LoadListJob(private val vm: QbOverviewViewModel) {
    suspend operator fun invoke() {
        try {
            val rows = vm.repository.fetchPage(vm.orgId, 0, 20)
            // A full page signals that more may follow: 20 rows gives more = true, and 19 gives
            // false.
            vm.state.value = AssessListUi(rows = rows, more = rows.size >= 20)
        } catch (t: Throwable) {
            val msg = ErrorMapper.map(t)
            vm.state.update { it.copy(loading = false, error = msg, refreshing = false) }
        }
    }
}
