/*
 * Requests the industry-level grade leaderboard through the grade_leaderboard RPC and returns the
 * raw result, with no paging taken from callers.
 */
package app.review

import rest.RestClient

/**
 * Fetches the industry grade leaderboard.
 */
class IndustryLeaderboardFetch(val repository: ReviewRepository) {
    suspend operator fun invoke(): Any? {
        val r = repository.client.restClient()
        // Always asks for the first page of 50 with no industry filter.
        val pairArray = arrayOf<Pair<String?, Any?>>(
            Pair<String?, String?>("p_type", "industry"),
            Pair<String?, String?>("p_industry", null),
            Pair<String?, Int?>("p_page", 1),
            Pair<String?, Int?>("p_size", 50)
        )
        return r.rpc(
            "grade_leaderboard",
            RestClient.build(*pairArray),
            true
        )
    }
}
