/*
 * Turns an applications route that names a round into navigation to that round's application. The
 * id comes from the loaded rounds when that key is present, otherwise from a remote lookup. With
 * no round, no id or a failed lookup it returns without navigating.
 */
package feature.applications.ui

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import app.menu.NavController
import com.fenlelix.onecareer.feature.applications.ApplicationRoute
import com.fenlelix.onecareer.feature.applications.ApplicationsRoute
import com.fenlelix.onecareer.feature.applications.RoundRow

internal suspend fun ApplicationRouteResolver(
    route: ApplicationsRoute,
    navController: NavController,
    rounds: MutableState<List<KeyedItem<RoundRow?>>>,
    container: AppContainer,
) {
    val focusedRoundId = route.round ?: return
    // A matching key whose value is null counts as not loaded and falls through to the remote
    // lookup.
    val rowApplicationId = rounds.value.firstOrNull { it.key == focusedRoundId }?.value?.applicationId
    // Rounds that are not loaded yet are looked up remotely; a failed lookup leaves the route unchanged.
    val applicationId =
        rowApplicationId
            ?: runCatching {
                AiGatewayClient(container.profileRepository, { container.dateFormatter })
                    .fetchApplicationId(focusedRoundId)
            }.getOrNull()
            ?: return

    navController.navigate(ApplicationRoute(applicationId = applicationId, focusRoundId = focusedRoundId))
}
