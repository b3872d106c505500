/*
 * queries job_offers for ownerId, leaving out rows whose status is superseded, and maps each row
 * into a JobOffer with empty strings for a missing id, company or status. It catches nothing, so a
 * failing select or json conversion reaches the caller.
 */
package app.career

import alumni.ui2.JsonFields
import app.ai.chat.SupabaseRestClient
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

/**
 * fetches a user's live (non-superseded) job offers
 */
internal class JobOffersFetch(
    private val scope: CoroutineScope,
    private val client: SupabaseRestClient,
    private val ownerId: String,
) {
    suspend fun fetch(): List<JobOffer> {
        val rows = client.select(
            table = "job_offers",
            query =
                "select=id,company,status,respond_by" +
                "&owner_id=eq." + ownerId +
                "&status=neq.superseded",
        ).let { JsonFields.toObjectList(it) }

        // respond_by is cut to its first ten characters, the yyyy-MM-dd part of a timestamp,
        // before parsing. Text that still fails to parse becomes null.
        return rows.map { row ->
            JobOffer(
                id = JsonFields.getStringOrNull("id", row) ?: "",
                company = JsonFields.getStringOrNull("company", row) ?: "",
                status = JsonFields.getStringOrNull("status", row) ?: "",
                respondBy = JsonFields.getStringOrNull("respond_by", row)
                    ?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() },
            )
        }
    }
}
