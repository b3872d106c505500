package alumni.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.data.load.Icons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.feature.FeatureId
import alumni.ui2.CampusScreen
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.campus.AlumniRoute
import com.fenlelix.onecareer.feature.campus.CampusRoute

object CampusFeature : Feature {
    override val key: String = "campus"

    /**
     * `order` ranks these entries within GROW; the internships entry has no web link.
     */
    override val links: List<MenuEntry> = listOf(
        MenuEntry(
            hub = FeatureArea.GROW,
            label = "Campus placement", icon = Icons.GraduationCap,
            module = FeatureId.CAMPUS, route = CampusRoute(),
            description = "Drives, eligibility and your placement cell",
            tone = Accent.CAMPUS, webPath = "/dashboard/campus", order = 55,
        ),
        MenuEntry(
            hub = FeatureArea.GROW,
            label = "Internships for credit", icon = Icons.Briefcase,
            module = FeatureId.CAMPUS, route = CampusRoute("internships"),
            description = "Weekly logs, sign-off and certificates",
            tone = Accent.INTERNSHIPS, order = 56,
        ),
        // The Alumni entry waits for AlumniScreen (alumni/ui2/AlumniScreen.kt, not yet joined):
        // MenuEntry(
        //     hub = FeatureArea.GROW,
        //     label = "Alumni", icon = Icons.UserCircle,
        //     module = FeatureId.ALUMNI, route = AlumniRoute(),
        //     description = "Your college network — contact details stay hidden",
        //     tone = Accent.ALUMNI, webPath = "/dashboard/alumni", order = 58,
        // ),
    )

    /**
     * An explicit `r` wins; otherwise the id of an `alumni_connection` is focused.
     * A focused route opens the requests tab unless `tab` names another one.
     */
    fun alumniRouteOf(data: Map<String, Any?>): AlumniRoute {
        // A non-string `r` or `id` throws a cast error. `r` is focused even when `entity_type` is
        // something else; `id` counts only for `alumni_connection`.
        val focus = (data["r"] as String?)
            ?: (data["id"] as String?).takeIf { data["entity_type"] == "alumni_connection" }
        // An explicit `tab` wins; otherwise a focus opens "requests" and no focus opens
        // "directory". For example, an `alumni_connection` with `id` "x" gives tab "requests" and
        // focus "x".
        return AlumniRoute(
            tab = data["tab"] as String? ?: if (focus != null) "requests" else "directory",
            request = focus,
        )
    }

    /**
     * Internship entities and an explicit internships tab open the internships
     * section; everything else opens the drives.
     */
    fun campusRouteOf(data: Map<String, Any?>): CampusRoute {
        // Both the entity and its weekly log open the same section, as the literal links below do.
        val internship = data["entity_type"] in setOf("internship", "internship_log")
        return CampusRoute(tab = if (internship || data["tab"] == "internships") "internships" else "drives")
    }

    /**
     * These routes are fixed: no tab other than internships and no focus come from the link
     * itself.
     */
    override val literals: List<DeepLink> = listOf(
        DeepLink("/dashboard/campus", null) { CampusRoute() },
        DeepLink("/dashboard/campus", "placement_registration") { CampusRoute() },
        DeepLink("/dashboard/campus", "internship") { CampusRoute(tab = "internships") },
        DeepLink("/dashboard/campus", "internship_log") { CampusRoute(tab = "internships") },
        // The alumni links wait for AlumniScreen, as its entry does:
        // DeepLink("/dashboard/alumni", null) { AlumniRoute() },
        // DeepLink("/dashboard/alumni", "alumni_connection") { AlumniRoute() },
    )

    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<CampusRoute> { CampusScreen(tab0 = it.toRoute<CampusRoute>().tab, nav = nav) }
        // `toRoute` decodes the typed tab and focus from the back stack entry.
        // composable<AlumniRoute> { AlumniScreen(nav = nav, alumniRoute = it.toRoute()) } (waits for AlumniScreen)
    }
}
