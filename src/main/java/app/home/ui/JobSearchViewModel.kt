package app.home.ui

import app.di.AppContainer
import app.docrequest.DocRequestsApi
import app.docs.jobOpenDocs
import app.holder.TaggedHolder
import app.jobs.JobRepository
import com.fenlelix.onecareer.feature.jobs.common.ActionViewModel
import feature.applications.ui.AppRowSource

/** Loads the filtered job list. */
class JobSearchViewModel(c: AppContainer) : ActionViewModel() {
    private var filter = JobFilterState()
    val repository = JobRepository(c.profileRepository, TaggedHolder(c), AppRowSource(c, 3))

    /** Document-request sidecar. */
    private val store = DocRequestsApi(c.profileRepository)

    override suspend fun fetchData(): ListState<JobItem> {
        val (items, total) = repository.fetchJobs(filter, 1)
        // A failed saved-list fetch falls back to empty, which also skips the sidecar call, so the
        // job list still loads.
        val saved = runCatching { repository.fetchSaved() }.getOrDefault(emptyList())
        // The sidecar is only asked when there is something to match it against.
        val docs =
            if (saved.isEmpty()) {
                emptyMap<String, String?>()
            } else {
                jobOpenDocs(store, null)
            }
        // A total at or above JOB_PAGE_SHORT marks more pages as possible: 20 results gives true,
        // 19 gives false.
        return ListState(items, 1, total >= JOB_PAGE_SHORT, saved, docs)
    }

    /** Applies [f] and reloads if the list was already loaded. */
    fun setFilter(f: JobFilterState) {
        // An unchanged filter returns early so no reload is triggered.
        if (f == filter) return
        filter = f
        if (initialized) reload()
    }

    val loadingState = androidx.compose.runtime.mutableStateOf(false)

    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }
}

/** A result count at or above this means more pages may follow. */
private const val JOB_PAGE_SHORT = 20
