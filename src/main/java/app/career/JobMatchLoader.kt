/*
 * Fetches the user's job matches through the my_job_matches RPC with p_limit 6 and maps each
 * returned object to a JobMatch with tier, score, chips, title and a meta line. A failed call
 * yields an empty list, except cancellation, which is rethrown so the calling coroutine still
 * stops.
 */
package app.career

import alumni.ui2.getArray
import alumni.ui2.getInt
import alumni.ui2.getStringOrNull
import alumni.ui2.toObjectList
import app.ai.chat.JsonBuilder
import app.data.remote.KeywordTableOps
import com.fenlelix.onecareer.feature.jobs.common.Chip
import com.fenlelix.onecareer.feature.jobs.common.ChipCategory
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.JsonObject

/** The user's top job matches, from the `my_job_matches` RPC. Empty when the call fails. */
class JobMatchLoader(private val client: KeywordTableOps) {
    suspend fun load(): List<JobMatch> {
        val candidates = runCatching { client.rpc("my_job_matches", JsonBuilder.jsonOf("p_limit" to 6), abort = true).toObjectList() }.getOrElse { if (it is CancellationException) throw it; emptyList() }
        return candidates.map { c ->
            val openingId = c.getStringOrNull("opening_id").orEmpty()
            val tier = c.getStringOrNull("tier") ?: "good"
            val score = c.getInt("score") ?: 0
            // Non-object entries in chips are skipped before taking the first five, so seven
            // object chips give five Chip values.
            val chips = c.getArray("chips").mapNotNull { it as? JsonObject }.take(5).map { ch ->
                val t = ch.getStringOrNull("text").orEmpty()
                // The kind "plus" maps to GOOD, "gap" maps to BAD, and any other or missing kind
                // maps to INFO.
                val cat = when (ch.getStringOrNull("kind")) {
                    "plus" -> ChipCategory.GOOD
                    "gap" -> ChipCategory.BAD
                    else -> ChipCategory.INFO
                }
                Chip(t, cat, null)
            }
            val title = c.getStringOrNull("title") ?: "Opening"
            // Missing parts are left out before joining, so an org X and a closes_on Y alone give
            // "X · closes Y".
            val meta = listOfNotNull(c.getStringOrNull("org"), c.getStringOrNull("location"), c.getStringOrNull("work_mode"), c.getStringOrNull("closes_on")?.let { "closes $it" })
                .joinToString(" · ")
            // Rows with a blank opening id are filtered out after mapping, so fewer matches than
            // were returned can come back.
            JobMatch(openingId, tier, score, chips, title, meta)
        }.filter { it.openingId.isNotBlank() }
    }
}
