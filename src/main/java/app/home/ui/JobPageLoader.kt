/*
 * Assembles one JobPage, fetching the job first because its application id decides whether the
 * document-request sidecar is queried at all.
 */
package app.home.ui

import app.di.AppContainer
import app.docrequest.DocRequestsApi
import app.docs.jobOpenDocs
import app.holder.TaggedHolder
import app.jobs.JobRepository
import com.fenlelix.onecareer.feature.jobs.common.ActionViewModel
import feature.applications.ui.AppRowSource

/**
 * Loads the [JobPage] for [jobId].
 */
class JobPageLoader(c: AppContainer, val jobId: String) : ActionViewModel() {
    val repository = JobRepository(c.profileRepository, TaggedHolder(c), AppRowSource(c, 4))

    /** Document-request sidecar. */
    private val store = DocRequestsApi(c.profileRepository)

    override suspend fun fetchData(): JobPage {
        // A failure here propagates, while failed resume or letter fetches below fall back to
        // empty lists.
        val job = repository.fetchJob(jobId)
        // docs is null when the job has no application or the sidecar lacks an entry for that id.
        return JobPage(
            job = job,
            resumes = runCatching { repository.fetchResumes() }.getOrDefault(emptyList()),
            letters = runCatching { repository.fetchLetters() }.getOrDefault(emptyList()),
            docs = job.applicationId
                ?.let { jobOpenDocs(store, it)[it] },
        )
    }
}
