package app.ui

import app.ai.chat.NotFoundException

/**
 * Interviewer pick-list: the posting's members minus viewers. When no posting
 * was given, it is looked up from the application first.
 */
suspend fun InterviewSetupViewModel.interviewerFilter(): List<Member2> =
    run {
        // An explicit source wins; the application lookup runs only when source is null.
        val id =
            source
                ?: (orgContext.getOpeningId(appId)
                    ?: throw NotFoundException(message = "Open this from the candidate's posting to pick interviewers."))
        // Only the exact role "viewer" is excluded.
        orgContext.getPipeline(opKey = id).members.filter { m -> m.role != "viewer" }
    }
