package coach

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import app.feature.Navigator
import com.fenlelix.onecareer.feature.coach.CoachChatRoute
import com.fenlelix.onecareer.feature.coach.NegotiateRoute

/** The screen of a coach destination ([CoachFeature]): the chat or the negotiation practice for its route, else the coach home. */
@Composable
fun NavBackStackEntry.RouteScreen(nav: Navigator) {
    when {
        destination.hasRoute<CoachChatRoute>() -> CoachChatScreen(toRoute<CoachChatRoute>(), nav)
        destination.hasRoute<NegotiateRoute>() -> NegotiateScreen(toRoute<NegotiateRoute>(), nav)
        else -> CoachHomeScreen(nav)
    }
}
