package applications.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.data.load.Icons
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.gating.FeatureId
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
        composable<ApplicationsRoute> {
            ApplicationsPage(nav::push, nav.onMenuClick())
        }
        composable<ApplicationRoute> {
            // The room, session and edit screens are pushed with Scope.ROOT, while back simply
            // pops this screen.
            ApplicationDetailPage(
                onOpenRoom = { roomId -> nav.push(RoomRoute(roomId = roomId), Scope.ROOT) },
                onSession = { roundId ->
                    nav.push(SessionLaunchRoute(sessionId = roundId, kind = InterviewLabels.KIND_LIVE), Scope.ROOT)
                },
                onEdit = { id -> nav.push(ApplicationEditRoute(id = id), Scope.ROOT) },
                onBack = nav::pop,
            )
        }
        composable<ApplicationEditRoute> {
            // Finishing and going back both pop, so saving and cancelling leave the screen the
            // same way.
            ApplicationEditPage(onDone = nav::pop, onBack = nav::pop)
        }
        composable<ContactRequestsRoute> {
            ContactRequestsPage(onBack = nav::pop)
        }
        composable<ContactAccessRoute> { ContactAccessPage(onBack = nav::pop) }
    }

    /**
     * Only the applications entry has a docs path and a suggested question. The two contact
     * entries share the account area and the PRIVACY feature id, with sort keys 25 and 26.
     */
    override val links: List<MenuEntry> = listOf(
        MenuEntry(
            area=FeatureArea.JOBS,
            name="Applications & interviews",
            icon=Icons.Briefcase,
            featureId=FeatureId.APPLICATIONS,
            route=ApplicationsRoute(),
            blurb="Track jobs, rounds and in-app interviews",
            accent=Accent.Applications,
            docsUrl = "/dashboard/applications",
            datapieSuggestion = "How do I prepare for my next round?",
            sortKey=10
        ),
        MenuEntry(
            area=FeatureArea.ACCOUNT,
            name="Contact requests",
            icon=Icons.Mail,
            featureId=FeatureId.PRIVACY,
            route=ContactRequestsRoute(),
            blurb="Recruiters asking for your number — allow, deny or offer a call",
            accent=Accent.Requests,
            docsUrl = null,
            datapieSuggestion = null,
            sortKey=25
        ),
        MenuEntry(
            area=FeatureArea.ACCOUNT,
            name="Who has my number",
            icon=Icons.ShieldCheck,
            featureId = FeatureId.PRIVACY,
            route=ContactAccessRoute,
            blurb = "Active shares, expiry, revoke and the access log",
            accent = Accent.Access,
            docsUrl = null,
            datapieSuggestion = null,
            sortKey = 26
        ),
    )

    /**
     * Navigation items come from DashboardRoutes, not from the routes attached above.
     */
    override val navItems = DashboardRoutes.routes
}
