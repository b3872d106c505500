/*
 * Requests one 25-entry page of the grade_leaderboard RPC for companies, which can be narrowed to
 * one industry.
 */
package app.reviews

import app.ai.chat.SupabaseRestClient

/** One page (25 entries) of the `grade_leaderboard` RPC for companies in [industry]. */
internal class GradeLeaderboardFetch(
    private val repository: AppTermRepository,
    private val industry: String?,
    private val page: Int,
) {
    /**
     * [industry] goes into p_industry even when null, and [page] is passed unchanged;
     * retryIdempotent = true asks the client to treat the call as retryable.
     */
    suspend operator fun invoke() = repository.client.rest().callRpc(
        name = "grade_leaderboard",
        params = SupabaseRestClient.buildJsonObject(
            "p_type" to "company",
            "p_industry" to industry,
            "p_page" to page,
            "p_size" to 25,
        ),
        retryIdempotent = true,
    )
}
