package app.dashboard2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.feature.DeepLink
import app.feature.Feature
import app.feature.MenuEntry
import app.feature.Navigator
import app.links.LinkMapper
import com.fenlelix.onecareer.core.nav.GrowTab
import com.fenlelix.onecareer.core.nav.HomeRoute
import com.fenlelix.onecareer.core.nav.JobsTab

/**
 * Áramkör: **FELSZÍN** - nincs logika, nincs HTTP.
 */
object HomeNavigationFeature : Feature {
    /**
     * LinkMapper handles the root, dashboard and today paths; jobs and grow open their tabs.
     */
    private val homeLiterals = listOf(
        DeepLink("/", null, LinkMapper(27)),
        DeepLink("/dashboard", null, LinkMapper(28)),
        DeepLink("/dashboard/today", null, LinkMapper(29)),
        DeepLink("/dashboard/jobs", null, { JobsTab }),
        DeepLink("/dashboard/grow", null, { GrowTab }),
    )

    override val key = "home"

    /**
     * There are no pattern links, so only the literal paths above reach this feature.
     */
    override val links: List<MenuEntry> get() {
        return listOf()
    }

    override val literals: List<DeepLink> get() {
        return homeLiterals
    }

    /**
     * A [HomeRoute] célpontot regisztrálja a navigációs gráfba.
     */
    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<HomeRoute> {
            HomeHostScreen(navigator = nav)
        }
    }
}
