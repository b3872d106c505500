package app.career

import alumni.ui2.getObject
import alumni.ui2.getStringOrNull
import alumni.ui2.toObjectList
import app.data.remote.KeywordTableOps
import java.time.Instant
import kotlin.coroutines.cancellation.CancellationException

/** Upcoming interviews the user takes part in as a candidate (meeting_participants + the
 *  joined interview_sessions row), soonest first. Empty when the query fails. */
class InterviewLoader(private val client: KeywordTableOps, private val userId: String, private val parser: DashboardViewModel, private val now: Instant) {
    /**
     * now is fixed when the loader is built, so the three-hour cutoff is measured from then on
     * every call.
     */
    suspend fun load(): List<AffiliationFetcher> {
        // Only 20 participant rows are fetched before filtering, so fewer upcoming interviews may
        // remain.
        val rows = runCatching { client.select("meeting_participants", "select=session_id,interview_sessions(id,title,scheduled_at,status)&user_id=eq.$userId&role=eq.candidate&limit=20").toObjectList() }.getOrElse { if (it is CancellationException) throw it; emptyList() }
        // interview_sessions is embedded as a single object per row.
        return rows.mapNotNull { it.getObject("interview_sessions") }
            .mapNotNull { s ->
                val at = s.getStringOrNull("scheduled_at")?.let(parser::parseInstant) ?: return@mapNotNull null
                // Rows with no id or an unparseable scheduled_at are dropped. A missing title
                // becomes "Interview".
                AffiliationFetcher(
                    id = s.getStringOrNull("id") ?: return@mapNotNull null,
                    title = s.getStringOrNull("title") ?: "Interview",
                    scheduledAt = at,
                    status = s.getStringOrNull("status").orEmpty(),
                )
            }
            // Drop ended / cancelled sessions and ones scheduled more than three hours ago.
            .filter { it.status != "ended" && it.status != "cancelled" && it.scheduledAt.isAfter(now.minusSeconds(10800L)) }
            .sortedBy { it.scheduledAt }
    }
}
