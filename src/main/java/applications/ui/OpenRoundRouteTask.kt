package applications.ui

import app.data.LocalRecord
import app.data.remote.AppContainer
import app.feature.Navigator
import com.fenlelix.onecareer.feature.applications.ApplicationRoute
import com.fenlelix.onecareer.feature.applications.ApplicationsRoute
import com.fenlelix.onecareer.feature.applications.RoundRow
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the application that owns the routed round. Does nothing when the route has no round or no
 * owning application is found.
 */
internal class OpenRoundRouteTask(
    private val route: ApplicationsRoute,
    private val navigator: Navigator,
    private val roundsState: androidx.compose.runtime.MutableState<List<LocalRecord>>,
    private val repository: AppContainer
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val roundId = route.round ?: return
        val applicationIdFromRounds =
            roundsState.value.firstOrNull { it.rowId == roundId }?.let { it.value as RoundRow? }?.applicationId
        // Rounds not loaded yet: look the application up remotely
        val applicationId =
            applicationIdFromRounds
                ?: runCatching {
                    // Any failure in the remote lookup becomes null, so navigation is quietly
                    // skipped rather than thrown.
                    InterviewRepository(repository.rest()) { repository.currentUserId() }.getRoundApplicationId(roundId)
                }.getOrNull()
        applicationId?.let { navigator.openRoute(ApplicationRoute(applicationId = it, roundId = roundId)) }
    }
}
