package app.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the data the home screen renders. Interviewers get no postings; a
 * request that fails falls back to an empty list or no badge.
 */
class LoadSessionData(
    private val viewModel: PortalViewModel,
    private val scope: CoroutineScope,
) : suspend () -> OrgHomeData {
    override suspend operator fun invoke(): OrgHomeData {
        // Interviewers skip the postings request entirely.
        val postings = if (viewModel.org.role == "interviewer") {
            emptyList()
        } else {
            runCatching { viewModel.repo.getOrgJobs(viewModel.org.id) }.getOrDefault(emptyList())
        }
        // The requests run one after another, and each failure is absorbed on its own.
        val myInterviews = runCatching { viewModel.repo.getMyInterviews(viewModel.org.id) }.getOrDefault(emptyList())
        // The badge is requested only when a slug is set; otherwise it is null.
        val badge = viewModel.slug?.let { s -> runCatching { viewModel.repo.getRecruiterBadge(s, viewModel.org.id) }.getOrNull() }
        return OrgHomeData(postings, myInterviews, badge)
    }
}
