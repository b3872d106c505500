package coach

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import app.feature.Navigator
import com.fenlelix.onecareer.feature.coach.CoachChatRoute

/** The screen of a coach destination ([CoachFeature]): the chat for its route, else the coach home. */
@Composable
fun NavBackStackEntry.RouteScreen(nav: Navigator) {
    when {
        destination.hasRoute<CoachChatRoute>() -> CoachChatScreen(toRoute<CoachChatRoute>(), nav)
        else -> CoachHomeScreen(nav)
    }
}
