/*
 * Calls the argument-free my_daily_plan RPC; ObserveTodayPlan uses it to load the cached plan.
 */
package app.dashboard2

class LoadDailyPlan(private val viewModel: DashboardViewModel) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        val client = viewModel.repository.client()
        val codePlan = client.callRpc("my_daily_plan", isMutation = true)
        return codePlan
    }
}
