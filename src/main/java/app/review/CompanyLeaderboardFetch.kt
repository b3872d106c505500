/*
 * Sends a grade_leaderboard RPC with the company type, the industry and the page number, and
 * returns the call's raw result to the caller.
 */
package app.review

import rest.RestClient

/**
 * Fetches one page of the company grade leaderboard for [industry].
 */
class CompanyLeaderboardFetch(
    val repository: ReviewRepository,
    val industry: String?,
    val page: Int
) {
    suspend operator fun invoke(): Any? {
        val r = repository.client.restClient()
        // Page size is fixed at 25; a null industry is passed as is.
        val pairArray = arrayOf<Pair<String?, Any?>>(
            Pair<String?, String?>("p_type", "company"),
            Pair<String?, String?>("p_industry", industry),
            Pair<String?, Int?>("p_page", page),
            Pair<String?, Int?>("p_size", 25)
        )
        return r.rpc(
            "grade_leaderboard",
            RestClient.build(*pairArray),
            true
        )
    }
}
