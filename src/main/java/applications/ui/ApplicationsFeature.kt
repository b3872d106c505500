/*
 * Registers the applications feature with the app's navigation, menus and link handling. attach
 * adds one composable destination per route type and wires each page's callbacks to the Navigator.
 * links supplies three menu entries: one in the jobs area and two in the account area. literals
 * turns dashboard URLs into typed routes, and requests pages fall back to a web route unless the
 * tab is "contact". For example, args tab=jobs give a WebRoute to /dashboard/requests?tab=jobs
 * titled "My requests", while no args give plain /dashboard/requests.
 */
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
import com.fenlelix.onecareer.core.nav.WebRoute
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
        // The list screen gets the typed route decoded from the back-stack entry, so an optional
        // round from a deep link reaches it.
        composable<ApplicationsRoute> { ApplicationsScreen(it.toRoute(), nav) }
        // The route is not passed to the detail page here. Editing pushes ApplicationEditRoute
        // with the application's id, and back pops the stack.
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
            // Both finishing the edit and leaving it simply pop back to the previous screen.
            ApplicationEditPage(onDone = nav::back, onBack = nav::back)
        }
        // The contact pages take only a back callback. ContactRequestsRoute may still carry a
        // request id when it is opened from a deep link.
        composable<ContactRequestsRoute> {
            ContactRequestsPage(onBack = nav::back)
        }
        // ContactAccessRoute is used as a single instance with no arguments, both here and in its
        // deep link.
        composable<ContactAccessRoute> { ContactAccessPage(onBack = nav::back) }
    }

    /**
     * Order values 10, 25 and 26 position the entries. The two privacy entries have no web path
     * and no ask text, so they exist only natively.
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
        MenuEntry(
            hub=FeatureArea.ACCOUNT,
            label="Contact requests",
            icon=Icons.Mail,
            module=FeatureId.PRIVACY,
            route=ContactRequestsRoute(),
            description="Recruiters asking for your number — allow, deny or offer a call",
            tone=Accent.Requests,
            webPath = null,
            ask = null,
            order=25
        ),
        MenuEntry(
            hub=FeatureArea.ACCOUNT,
            label="Who has my number",
            icon=Icons.ShieldCheck,
            module = FeatureId.PRIVACY,
            route=ContactAccessRoute,
            description = "Active shares, expiry, revoke and the access log",
            tone = Accent.Access,
            webPath = null,
            ask = null,
            order = 26
        ),
    )

    /**
     * DashboardRoutes' links for the joined screens: the list (an optional round), one application
     * (an optional round), the form for a new one, and a round, which opens the list on it; my
     * requests (natively only its contact tab, else on the web with its query), one contact
     * request, and contact access.
     */
    override val literals: List<DeepLink> = listOf(
        DeepLink("/dashboard/applications") { ApplicationsRoute(it["round"]) },
        DeepLink("/dashboard/applications/{id}", "application") { ApplicationRoute(it.getValue("id"), it["round"]) },
        DeepLink("/dashboard/applications/new") { ApplicationEditRoute() },
        DeepLink("/dashboard/applications/rounds/{id}", "interview_round") { ApplicationsRoute(it.getValue("id")) },
        DeepLink("/dashboard/requests") { args ->
            if (args["tab"] == "contact") ContactRequestsRoute()
            else WebRoute(if (args.isEmpty()) "/dashboard/requests" else "/dashboard/requests?" + args.entries.joinToString("&") { "${it.key}=${it.value}" }, "My requests")
        },
        DeepLink("/dashboard/requests/contact/{id}", "contact_reveal") { ContactRequestsRoute(it.getValue("id")) },
        DeepLink("/dashboard/security/contact-access") { ContactAccessRoute },
    )
}
