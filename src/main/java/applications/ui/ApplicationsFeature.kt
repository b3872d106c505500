package applications.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.data.load.Icons
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.feature.FeatureId
import app.feature.DeepLink
import androidx.navigation.toRoute
import app.ui3.ApplicationsScreen
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.applications.ApplicationEditRoute
import com.fenlelix.onecareer.feature.applications.ApplicationRoute
import com.fenlelix.onecareer.feature.applications.ApplicationsRoute
import com.fenlelix.onecareer.feature.applications.ContactAccessRoute
import com.fenlelix.onecareer.feature.applications.ContactRequestsRoute

/**
 * Screens and menu entries for job applications and contact sharing.
 */
object ApplicationsFeature : Feature {
    override val key = "applications"

    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<ApplicationsRoute> { ApplicationsScreen(it.toRoute(), nav) }
        composable<ApplicationRoute> {
            // The meeting room and the live session open through their /meet links.
            ApplicationDetailPage(
                onOpenRoom = { roomId -> nav.openLink("/meet/$roomId") },
                onSession = { roundId -> nav.openLink("/meet/$roundId") },
                onEdit = { id -> nav.openRoute(ApplicationEditRoute(id = id)) },
                onBack = nav::back,
            )
        }
        composable<ApplicationEditRoute> {
            // Finishing and going back both pop, so saving and cancelling leave the screen the
            // same way.
            ApplicationEditPage(onDone = nav::back, onBack = nav::back)
        }
    }

    /**
     * The applications entry, with its docs path and suggested question. The two contact entries
     * (account area, PRIVACY, sort keys 25 and 26) come back with their pages.
     */
    override val links: List<MenuEntry> = listOf(
        MenuEntry(
            hub=FeatureArea.JOBS,
            label="Applications & interviews",
            icon=Icons.Briefcase,
            module=FeatureId.APPLICATIONS,
            route=ApplicationsRoute(),
            description="Track jobs, rounds and in-app interviews",
            tone=Accent.Applications,
            webPath = "/dashboard/applications",
            ask = "How do I prepare for my next round?",
            order=10
        ),
    )

    /**
     * DashboardRoutes' links for the joined screens: the list (an optional round), one application
     * (an optional round), the form for a new one, and a round, which opens the list on it.
     */
    override val literals: List<DeepLink> = listOf(
        DeepLink("/dashboard/applications") { ApplicationsRoute(it["round"]) },
        DeepLink("/dashboard/applications/{id}", "application") { ApplicationRoute(it.getValue("id"), it["round"]) },
        DeepLink("/dashboard/applications/new") { ApplicationEditRoute() },
        DeepLink("/dashboard/applications/rounds/{id}", "interview_round") { ApplicationsRoute(it.getValue("id")) },
    )
}
