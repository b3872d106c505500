package app.evrevan

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.applications.ApplicationsClient
import app.data.remote.AppContainer
import app.jobs.JobRepository
import com.fenlelix.onecareer.feature.jobs.common.JobsActions

/** Loads the job board: the first page for the current filter and the "My hiring" strip. */
class JobBoardViewModel(c: AppContainer) : JobsActions() {
    private val repository = JobRepository(c.api, ApplicationsClient(c), { c.responses })

    var filters: Filters = Filters()

    var loading: Boolean by mutableStateOf(false)

    override suspend fun loadData(): BoardState {
        // Every load starts over at page 1 with the current filters.
        val (jobs, count) = repository.listJobs(filters, page = 1)
        // Best-effort: a failure here leaves the strip empty instead of failing the feed.
        val mine = runCatching { repository.myHiringApps() }.getOrDefault(emptyList())
        return BoardState(
            jobs = jobs,
            page = 1,
            // Another page may follow once the returned count reaches 20.
            hasMore = count >= 20,
            mine = mine,
        )
    }

    fun setFilter(f: Filters) {
        // An equal filter keeps the current board and skips a needless reload.
        if (f == filters) return
        filters = f
        // Before the first load, the filter is only stored; the next loadData call reads it.
        if (started) reload()
    }
}
