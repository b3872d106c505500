/*
 * Plugs the home screen into the feature module system: five paths all resolve to the same
 * HomeRoute, no menu entries are offered, and register adds one composable destination that shows
 * HomeScreen with the shared controller.
 */
package app.home

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.menu.FeatureModule
import app.menu.NavController
import app.menu.NavRoute
import com.fenlelix.onecareer.core.nav.HomeRoute

/**
 * [FeatureModule] for the "Home" feature: the root and dashboard routes.
 */
object HomeFeature : FeatureModule {
    override val key: String = "home"

    override fun menuItems(): List<NavRoute> = emptyList()

    override val routes: List<NavRoute> = listOf(
        NavRoute("/", null) { HomeRoute },
        NavRoute("/dashboard", null) { HomeRoute },
        NavRoute("/dashboard/today", null) { HomeRoute },
        NavRoute("/dashboard/jobs", null) { HomeRoute },
        NavRoute("/dashboard/grow", null) { HomeRoute },
    )

    override fun NavGraphBuilder.register(nav: NavController) {
        // This typed destination is keyed by HomeRoute, which matches what every path above
        // returns.
        composable<HomeRoute> { HomeScreen(nav = nav) }
    }
}
