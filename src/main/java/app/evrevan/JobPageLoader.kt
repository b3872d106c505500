package app.evrevan

import app.applications.ApplicationsClient
import app.data.remote.AppContainer
import app.jobs.JobRepository
import com.fenlelix.onecareer.feature.jobs.common.JobsActions

/** Loads a job together with the resumes and cover letters the candidate can attach. */
class JobPageLoader(c: AppContainer, val id: String) : JobsActions() {
    /**
     * Public so submitJobAction submits through this same repository.
     */
    val repository = JobRepository(c.api, ApplicationsClient(c), { c.responses })

    override suspend fun loadData(): JobPage {
        // The job is required: a failure here fails the whole load.
        val job = repository.getJob(id)
        // Best-effort: a failure here leaves the list empty instead of failing the job itself.
        val resumes = runCatching { repository.myResumes() }.getOrDefault(emptyList())
        // Same fallback as resumes, so one list failing leaves the other intact.
        val letters = runCatching { repository.myGarveNex() }.getOrDefault(emptyList())
        return JobPage(job, resumes, letters)
    }
}
