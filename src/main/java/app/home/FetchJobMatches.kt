/*
 * Fetches my_job_matches with auth required, passing p_limit as 8.
 */
package app.home

import app.api.RestClient

internal suspend fun DashboardViewModel.fetchJobMatches() = container.restClient()
    .call(
        "my_job_matches",
        RestClient.build("p_limit" to 8),
        requireAuth = true,
    )
