/*
 * Plugs the trust and grade screens into the app's menu and navigation. screens lists the two menu
 * entries, routes maps web paths onto the TrustRoute or GradeRoute type, and registerNavigation
 * binds each route type to its screen composable, passing along the NavController.
 */
package app.campus.ui

import app.features.FeatureId
import app.icons.AppIcons
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import app.theme.AppPalette
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.fenlelix.onecareer.feature.trust.GradeRoute
import com.fenlelix.onecareer.feature.trust.TrustRoute

object TrustFeature : FeatureModule {
    override val key: String = "trust"

    /**
     * Both entries sit in the ME section; order 140 puts Trust Score ahead of My grade at 150, and
     * each defaultUrl matches a path in routes.
     */
    override val screens: List<MenuEntry> = listOf(
        MenuEntry(
            section = NavSection.ME,
            label = "Trust Score",
            route = TrustRoute,
            icon = AppIcons.Trust,
            palette = AppPalette.Trust,
            defaultUrl = "/dashboard/trust",
            blurb = "How proven your profile looks — and how to raise it",
            order = 140,
            featureId = FeatureId.TRUST,
        ),
        MenuEntry(
            section = NavSection.ME,
            label = "My grade",
            route = GradeRoute,
            icon = AppIcons.Grade,
            palette = AppPalette.Grade,
            defaultUrl = "/dashboard/grade",
            blurb = "Career Readiness Grade — private until you share it",
            order = 150,
            featureId = FeatureId.GRADE,
        ),
    )

    /**
     * Dispute paths with an {id} segment resolve to the same route objects as their parent pages,
     * so the id is not carried into the route here.
     */
    override val routes: List<NavRoute> = listOf(
        NavRoute("/dashboard/trust", "trust_signal") { TrustRoute },
        NavRoute("/dashboard/grade", "grade_input") { GradeRoute },
        NavRoute("/dashboard/trust/disputes/{id}", "trust_dispute") { TrustRoute },
        NavRoute("/dashboard/grade/disputes/{id}", "grade_dispute") { GradeRoute },
    )

    override fun NavGraphBuilder.registerNavigation(nav: NavController) {
        composable<TrustRoute> { TrustScreen(nav) }
        composable<GradeRoute> { GradeScreen(nav) }
    }
}
