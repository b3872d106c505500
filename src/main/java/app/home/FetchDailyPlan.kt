/*
 * Fetches my_daily_plan with auth required, passing no arguments.
 */
package app.home

internal suspend fun DashboardViewModel.fetchDailyPlan() =
    container.restClient().call("my_daily_plan", requireAuth = true)
