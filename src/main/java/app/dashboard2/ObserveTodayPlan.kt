/*
 * Builds the today-plan flow from the local cache under "today:plan", with LoadDailyPlan as loader
 * and period as maxStaleMs, then maps it through PlanFlowMapper.
 */
package app.dashboard2

import app.tortevan.PlanFlowMapper
import kotlinx.coroutines.CoroutineScope

// Collects the cached daily plan into the UI state, then finishes the job.
class ObserveTodayPlan(private val viewModel: DashboardViewModel, private val period: Long, private val refreshedAt: kotlin.jvm.internal.v_2) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        val feedFlow = viewModel.repository.local().cachedFlow(lazyBlock = LoadDailyPlan(viewModel), cacheKey = "today:plan", maxStaleMs = period)
        val mapped = n9.r_2(feedFlow, PlanFlowMapper(viewModel, null, 9))
        // Each mapped value reaches the state through PlannerUpdater.
        mapped.collect(PlannerUpdater(viewModel, 0))
        // Runs only after collect returns, so an endless flow never reaches finishJob.
        DashboardViewModel.finishJob(refreshedAt, viewModel)
    }
}
