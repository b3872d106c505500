package feature.guide

import A0.ArgBinder
import T0.TrackedLambda
import W2.NavGraphBuilder
import X2.ComposeNavComposable
import X2.NavHost
import app.career.OrgDestinations
import app.career.RouteMapper
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import t6.FeatureId
import z6.AppIcons
import B6.AppPalette
import com.fenlelix.onecareer.feature.guide.GuideRoute

object GuideFeature : FeatureModule {
    override val key = "guide"

    /**
     * The href must equal the path in routes below; "/dashboard/guide" is used in both places.
     */
    override val navItems: List<MenuEntry> = listOf(
        MenuEntry(
            section = NavSection.ACCOUNT,
            label = "Guided tour",
            icon = AppIcons.Tour,
            route = GuideRoute,
            subtitle = "Where things are, how to pay, how to unlock",
            accent = AppPalette.GuideAccent,
            href = "/dashboard/guide",
            order = 5,
            featureId = FeatureId.HELP,
            tag = "Where do I start?",
        ),
    )

    override val routes: List<NavRoute> =
        listOf(
            NavRoute("/dashboard/guide", null, RouteMapper(9)),
        )

    /**
     * Registers the destination for GuideRoute on the given graph. The content is built from
     * navController with variant 3.
     */
    override fun register(
        navGraphBuilder: NavGraphBuilder,
        navController: NavController,
    ) {
        val content = OrgDestinations(navController, 3)
        val composable = TrackedLambda(content, true, 1266255327)
        // The "as NavHost" cast throws ClassCastException if the navigator returned for NavHost's
        // class has another type.
        navGraphBuilder.d(
            ComposeNavComposable(
                ArgBinder.getNavigator(navGraphBuilder.g, NavHost::class.java) as NavHost,
                GuideRoute::class,
                composable,
            ),
        )
    }
}
