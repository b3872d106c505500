/*
 * Turns a route that names an interview round into the application screen for that round. It first
 * looks for the round among already loaded records by rowId. Failing that, it asks
 * InterviewRepository for the round's application id, and any failure there becomes null. When
 * neither path yields an id, or the route has no round, the task ends without navigating.
 */
package applications.ui

import app.data.LocalRecord
import app.data.remote.AppContainer
import app.feature.Navigator
import com.fenlelix.onecareer.feature.applications.ApplicationRoute
import com.fenlelix.onecareer.feature.applications.ApplicationsRoute
import com.fenlelix.onecareer.feature.applications.RoundRow
import kotlinx.coroutines.CoroutineScope

internal class OpenRoundRouteTask(
    private val route: ApplicationsRoute,
    private val nav: Navigator,
    private val roundsState: List<LocalRecord<RoundRow>>,
    private val container: AppContainer
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val roundId = route.round ?: return
        val applicationIdFromRounds =
            roundsState.firstOrNull { it.rowId == roundId }?.value?.applicationId
        // Rounds not loaded yet: look the application up remotely
        val applicationId =
            applicationIdFromRounds
                ?: runCatching {
                    InterviewRepository(container.rest()) { container.sessionRepository.currentUserId() }.getRoundApplicationId(roundId)
                }.getOrNull()
        applicationId?.let { nav.openRoute(ApplicationRoute(id = it, round = roundId)) }
    }
}
