/*
 * Gets the assess overview through StorageScreens.fetchOverview, handing it a lambda that calls
 * holder.loadAssessOverview, then writes the result into the holder's state.
 */
package app.hiring

import app.jobs.ui.StorageScreens
import kotlinx.coroutines.flow.update

private class StateRefreshJob(private val holder: CampaignViewModel) {
    suspend fun run() {
        val overview = StorageScreens.fetchOverview { holder.loadAssessOverview() }
        holder.state.update { it.copy(assessOverview = overview) }
    }
}
