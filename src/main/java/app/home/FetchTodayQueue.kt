/*
 * Fetches my_today with auth required, passing p_minutes as 120.
 */
package app.home

import app.api.RestClient

internal suspend fun DashboardViewModel.fetchTodayQueue() = container.restClient()
    .call(
        "my_today",
        RestClient.build("p_minutes" to 120),
        requireAuth = true,
    )
