/*
 * Builds a REST query for the user's feedback rows, newest first and capped at 30, and returns
 * what the container's rest.select yields for it.
 */
package app.feedback2

import app.data.FeedbackRow

/** Loads the latest 30 feedback entries of [userId], newest first. */
internal class FetchFeedbackList(
    private val repository: SupportRepository,
    private val userId: String,
) : suspend () -> List<FeedbackRow> {

    override suspend fun invoke(): List<FeedbackRow> {
        // userId is appended directly after "eq.".
        val query = "select=id,kind,message,status,admin_reply,replied_at,created_at,updated_at&user_id=eq." +
            userId + "&order=created_at.desc&limit=30"
        return repository.container.rest.select("feedback", query)
    }
}
