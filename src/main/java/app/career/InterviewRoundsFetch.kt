/*
 * loads at most three interview rounds for ownerId, keeping those with status scheduled or
 * rescheduled and scheduled_at at or after since, earliest first. Each row becomes an
 * InterviewRound. Its scheduled_at text goes through DashboardViewModel.parseInstant with the
 * injected instantParser, and a missing timestamp leaves scheduledAt null.
 */
package app.career

import alumni.ui2.JsonFields
import app.ai.chat.SupabaseRestClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import java.time.Instant

/**
 * fetches the next upcoming interview rounds; any failure yields an empty list
 */
internal class InterviewRoundsFetch(
    private val scope: CoroutineScope,
    private val client: SupabaseRestClient,
    private val ownerId: String,
    private val since: Instant,
    private val instantParser: DashboardViewModel,
) {
    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    suspend fun fetch(): List<InterviewRound> {
        val rows = try {
            // since is appended through Instant.toString, which gives ISO-8601 text for the gte
            // filter.
            client.select(
                table = "interview_rounds",
                query =
                    "select=id,title,scheduled_at,application_id" +
                    "&owner_id=eq." + ownerId +
                    "&status=in.(scheduled,rescheduled)" +
                    "&scheduled_at=gte." + since +
                    "&order=scheduled_at&limit=3",
            ).let { JsonFields.toObjectList(it) }
        } catch (e: CancellationException) {
            // cancellation is rethrown, and any other failure gives an empty list rather than an
            // error.
            throw e
        } catch (e: Throwable) { emptyList() }

        return rows.map { row ->
            InterviewRound(
                id = JsonFields.getStringOrNull("id", row) ?: "",
                title = JsonFields.getStringOrNull("title", row),
                scheduledAt = JsonFields.getStringOrNull("scheduled_at", row)
                    ?.let { DashboardViewModel.parseInstant(instantParser, it) },
                applicationId = JsonFields.getStringOrNull("application_id", row),
            )
        }
    }
}
