package app.requests

import app.mentors.MentorApi

/**
 * One mentoring write, run against the mentor API (as AddMentorNoteCoroutine's invoke is); sent by
 * MentorsViewModel.submit.
 */
typealias MentorRequest = suspend (MentorApi) -> Unit
