/*
 * Declares the transitions feature for the Jobs hub: a single menu entry pointing at the list
 * route, and a navigation graph with two destinations, the transition list and one transition's
 * detail screen.
 */
package app.jobs.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.feature.modules.FeatureId
import app.data.load.Icons
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.transitions.TransitionRoute
import com.fenlelix.onecareer.feature.transitions.TransitionsRoute

/** Jobs / Career hub — Job Switch & Joining routes. */
object TransitionsFeature : Feature {
    override val key = "transitions"
    override val literals = DashboardRoutes.all
    override val links = listOf(
        MenuEntry(
            hub = FeatureArea.JOBS, module = FeatureId.TRANSITIONS,
            route = TransitionsRoute(),
            label = "Job switch & joining", description = "Exit, documents, joining, check-ins",
            icon = Icons.Work, tone = Accent.Primary,
            webPath = "/dashboard/transitions", order = 90,
            ask = "What do I need before my first day?",
        ),
    )

    /**
     * Both destinations are given the same Navigator that the caller passes in.
     */
    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<TransitionsRoute> { TransitionsScreen(nav) }
        // The detail destination decodes its typed route and hands only the transition id and the
        // navigator to the screen.
        composable<TransitionRoute> { entry ->
            val route = entry.toRoute<TransitionRoute>()
            TransitionScreen(route.id, nav)
        }
    }
}
