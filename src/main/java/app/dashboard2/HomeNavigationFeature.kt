package app.dashboard2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.feature.DeepLink
import app.feature.Feature
import app.feature.Navigator
import app.links.LinkMapper
import com.fenlelix.onecareer.core.nav.HomeRoute

/**
 * Áramkör: **FELSZÍN** - nincs logika, nincs HTTP.
 */
object HomeNavigationFeature : Feature {
    /**
     * LinkMapper handles the root, dashboard and today paths. Jobs and grow use
     * DashboardRouteMapper kinds 0 and 1, which ignore their input.
     */
    private val literals = listOf(
        DeepLink("/", null, LinkMapper(27)),
        DeepLink("/dashboard", null, LinkMapper(28)),
        DeepLink("/dashboard/today", null, LinkMapper(29)),
        DeepLink("/dashboard/jobs", null, DashboardRouteMapper(0)),
        DeepLink("/dashboard/grow", null, DashboardRouteMapper(1)),
    )

    override val key = "home"

    /**
     * There are no pattern links, so only the literal paths above reach this feature.
     */
    override fun getLinks(): List<DeepLink> {
        return listOf()
    }

    override fun getLiterals(): List<DeepLink> {
        return literals
    }

    /**
     * A [HomeRoute] célpontot regisztrálja a navigációs gráfba.
     */
    override fun attach(builder: NavGraphBuilder, navigator: Navigator) {
        builder.composable<HomeRoute> {
            HomeHostScreen(navigator = navigator)
        }
    }
}
