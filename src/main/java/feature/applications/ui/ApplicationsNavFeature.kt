/*
 * Plugs the job-applications feature into the app shell. It supplies a fixed list of three menu
 * entries, a shared list of secondary links, and composable destinations for five typed routes.
 * The shell reads the lists through menuEntries and secondaryMenuEntries. registerRoutes runs on a
 * NavGraphBuilder, mapping each route type to its screen and passing the same navigator to every
 * screen.
 */
package feature.applications.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.features.FeatureId
import app.menu.AppNavigator
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavSection
import app.ui.icons.AppIcons
import app.ui.theme.AppPalette
import com.fenlelix.onecareer.feature.applications.ApplicationEditRoute
import com.fenlelix.onecareer.feature.applications.ApplicationRoute
import com.fenlelix.onecareer.feature.applications.ApplicationsRoute
import com.fenlelix.onecareer.feature.applications.ContactAccessRoute
import com.fenlelix.onecareer.feature.applications.ContactRequestsRoute

/**
 * Job-applications feature: its menu entries ([menuEntries]),
 * cross-feature links ([secondaryMenuEntries]) and navigation routes ([registerRoutes]).
 */
object ApplicationsNavFeature : FeatureModule {
    override val key: String = "applications"

    /**
     * Built once when the object initializes, with arguments in MenuEntry's positional order.
     * ContactAccessRoute is passed without parentheses, so it is an object, while the other two
     * routes are constructed as instances.
     */
    private val menuItems: List<MenuEntry> = listOf(
        MenuEntry(
            NavSection.JOBS,
            "Applications & interviews",
            AppIcons.Applications,
            FeatureId.APPLICATIONS,
            ApplicationsRoute(),
            "Track jobs, rounds and in-app interviews",
            AppPalette.Applications,
            "/dashboard/applications",
            10,
            "How do I prepare for my next round?",
        ),
        MenuEntry(
            NavSection.ACCOUNT,
            "Contact requests",
            AppIcons.ContactRequests,
            FeatureId.PRIVACY,
            ContactRequestsRoute(),
            "Recruiters asking for your number — allow, deny or offer a call",
            AppPalette.ContactRequests,
            null,
            25,
            null,
        ),
        MenuEntry(
            NavSection.ACCOUNT,
            "Who has my number",
            AppIcons.ContactAccess,
            FeatureId.PRIVACY,
            ContactAccessRoute,
            "Active shares, expiry, revoke and the access log",
            AppPalette.ContactAccess,
            null,
            26,
            null,
        ),
    )

    /**
     * Reuses SECONDARY_MENU_DESTINATIONS as it stands, so this feature adds no secondary links of
     * its own.
     */
    private val secondaryItems: List<MenuEntry> = SECONDARY_MENU_DESTINATIONS

    override fun menuEntries(): List<MenuEntry> = menuItems

    /** Cross-feature links for this feature. */
    override fun secondaryMenuEntries(): List<MenuEntry> = secondaryItems

    /**
     * Each composable<T> call registers a destination keyed by the route type T. toRoute then
     * decodes the back-stack entry's arguments back into that type.
     */
    override fun NavGraphBuilder.registerRoutes(nav: AppNavigator) {
        composable<ApplicationsRoute> {
            // The list screen reads no route arguments; it only receives the navigator.
            com.fenlelix.onecareer.feature.applications.ApplicationsRoute(nav)
        }
        composable<ApplicationRoute> { entry ->
            val route = entry.toRoute<ApplicationRoute>()
            // appId is taken from the decoded route, so any navigation to ApplicationRoute must
            // carry it.
            com.fenlelix.onecareer.feature.applications.ApplicationRoute(appId = route.appId, nav = nav)
        }
        composable<ApplicationEditRoute> { entry ->
            val route = entry.toRoute<ApplicationEditRoute>()
            // appId and both prefill values are forwarded unchanged from the decoded route, passed
            // by name.
            com.fenlelix.onecareer.feature.applications.ApplicationEditRoute(
                nav = nav,
                appId = route.appId,
                prefillCompany = route.prefillCompany,
                prefillRole = route.prefillRole,
            )
        }
        // Neither contact screen reads route arguments; both receive only the navigator.
        composable<ContactRequestsRoute> {
            com.fenlelix.onecareer.feature.applications.ContactRequestsRoute(nav)
        }
        composable<ContactAccessRoute> {
            com.fenlelix.onecareer.feature.applications.ContactAccessRoute(nav)
        }
    }
}
