package app.nav.graph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureRegistry
import app.feature.Navigator
import app.ui3.HubScreen
import app.ui3.SearchScreen
import com.fenlelix.onecareer.core.nav.GrowTab
import com.fenlelix.onecareer.core.nav.HubRoute
import com.fenlelix.onecareer.core.nav.JobsTab
import com.fenlelix.onecareer.core.nav.MeTab
import com.fenlelix.onecareer.core.nav.MoreRoute
import com.fenlelix.onecareer.core.nav.SearchRoute

/** The app's graph (NavigationLambda kind 5): the core routes first, then every feature's destinations in registry order. */
fun NavGraphBuilder.appGraph(navigator: Navigator) {
    coreRoutes(navigator)
    for (feature in FeatureRegistry.features) {
        with(feature as Feature) { attach(navigator) }
    }
}

/**
 * The core routes of the graph builder (ComposableRouteLambda cases 4 to 9): a hub by its name,
 * the Jobs, Grow and Me tabs, each its own hub without the back affordance, and search, which the
 * More route shows too.
 */
fun NavGraphBuilder.coreRoutes(navigator: Navigator) {
    composable<HubRoute> {
        // An unreadable or unknown hub name falls back to JOBS; valueOf is case-sensitive.
        val hub = runCatching { FeatureArea.valueOf(it.toRoute<HubRoute>().hub) }.getOrDefault(FeatureArea.JOBS)
        HubScreen(hub, navigator, false)
    }
    composable<JobsTab> { HubScreen(FeatureArea.JOBS, navigator, true) }
    composable<GrowTab> { HubScreen(FeatureArea.GROW, navigator, true) }
    composable<MeTab> { HubScreen(FeatureArea.ME, navigator, true) }
    composable<SearchRoute> { SearchScreen(navigator) }
    composable<MoreRoute> { SearchScreen(navigator) }
}
