package app.interview

import app.data.remote.AppContainer

/**
 * Fetches rows of the `interview_rounds` table, newest scheduled first, up to 800.
 */
internal class InterviewRoundsQuery(private val client: AppContainer) {
    /**
     * nullslast puts unscheduled rounds after the dated ones. At most 800 rows are returned.
     */
    suspend operator fun invoke(): Any? = client.rest().selectRows(
        table = "interview_rounds",
        query = "select=*&order=scheduled_at.desc.nullslast&limit=800",
    )
}
