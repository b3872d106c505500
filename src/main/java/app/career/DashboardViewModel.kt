/*
 * Holds the dashboard's feature flags and data source, and produces the overview by building a
 * fresh DashboardStateBuilder on every loadData call. parseInstant tries Instant.parse first, then
 * OffsetDateTime parsing, and returns null when both fail. The companion form forwards to it.
 */
package app.career

import app.data.remote.AppContainer
import app.feedback2.DrawContext
import com.fenlelix.onecareer.feature.jobs.common.JobsViewModel
import java.time.Instant
import java.time.OffsetDateTime

class DashboardViewModel(val client: AppContainer) : JobsViewModel() {
    var resumeEnabled = false
    var offersEnabled = true
    var transitionsEnabled = true

    val dataSource = DrawContext(client)

    override suspend fun loadData(): JobsOverview = DashboardStateBuilder(this@DashboardViewModel).build()

    internal fun parseInstant(value: String): Instant? {
        return try {
            Instant.parse(value)
        } catch (e: Throwable) {
            try {
                OffsetDateTime.parse(value).toInstant()
            } catch (e2: Throwable) {
                null
            }
        }
    }

    companion object {
        /** [parseInstant] of [vm], in the form the interview rounds' fetch calls it. */
        internal fun parseInstant(vm: DashboardViewModel, value: String): Instant? = vm.parseInstant(value)
    }
}
