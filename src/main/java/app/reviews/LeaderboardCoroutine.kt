/*
 * Authenticated grade_leaderboard RPC for the first page of 50 industry rows, with no industry
 * filter.
 */
package app.reviews

internal suspend fun AssessApi.leaderboardCoroutine() =
    client.practiceRepository.callRpc(
        "grade_leaderboard",
        PracticeRepository.jsonOf(
            "p_type" to "industry", "p_industry" to null,
            "p_page" to 1, "p_size" to 50
        ),
        auth = true
    )
