/*
 * Wires the campus and alumni feature into the app's menu, navigation graph and deep-link table.
 * Three menu entries in the GROW section lead to two route types. The internships entry reuses
 * CampusRoute with tab "internships" and has no webPath. registerRoutes maps each route type to
 * its screen. The deep links turn a web path plus a parameter map into a route, with extra entries
 * keyed on a specific entity type.
 */
package alumni

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.features.FeatureId
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import app.screens.ComposableRoute
import app.ui.icons.AppIcons
import app.ui.theme.AppPalette
import com.fenlelix.onecareer.feature.campus.AlumniRoute
import com.fenlelix.onecareer.feature.campus.CampusRoute

/** Campus placements, internships for credit and the alumni network. */
object CampusFeature : FeatureModule {

  override val key = "campus"

  override val navItems =
    listOf(
      MenuEntry(
        hub = NavSection.GROW,
        label = "Campus placement",
        icon = AppIcons.placement,
        module = FeatureId.CAMPUS,
        route = CampusRoute(),
        description = "Drives, eligibility and your placement cell",
        tone = AppPalette.PLACEMENT,
        webPath = "/dashboard/campus",
        order = 55,
      ),
      MenuEntry(
        hub = NavSection.GROW,
        label = "Internships for credit",
        icon = AppIcons.internship,
        module = FeatureId.CAMPUS,
        route = CampusRoute(tab = "internships"),
        description = "Weekly logs, sign-off and certificates",
        tone = AppPalette.INTERNSHIP,
        order = 56,
      ),
      MenuEntry(
        hub = NavSection.GROW,
        label = "Alumni",
        icon = AppIcons.alumni,
        module = FeatureId.ALUMNI,
        route = AlumniRoute(),
        description = "Your college network \u2014 contact details stay hidden",
        tone = AppPalette.ALUMNI,
        webPath = "/dashboard/alumni",
        order = 58,
      ),
    )

  /**
   * Each destination decodes its typed route from the back stack entry with toRoute and passes it
   * to its screen, wrapped in ComposableRoute with the shared nav controller.
   */
  override fun NavGraphBuilder.registerRoutes(nav: NavController) {
    composable<CampusRoute> { s -> ComposableRoute(nav) { CampusScreen(s.toRoute()) } }
    composable<AlumniRoute> { ComposableRoute(nav) { AlumniScreen(it.toRoute()) } }
  }

  /** Entity types that open the internships tab. */
  private val internshipEntityTypes = setOf("internship", "internship_log")

  /**
   * The catch-all campus link picks the tab from the parameters. Entity type "internship" or
   * "internship_log", or tab "internships", gives "internships". Anything else gives "drives", so
   * entity_type "placement_registration" with no tab lands on drives.
   */
  override val deepLinks =
    listOf(
      NavRoute("/dashboard/campus", null) { m ->
        CampusRoute(
          tab = if (m["entity_type"] in internshipEntityTypes ||
                    m["tab"] == "internships")
            "internships"
          else "drives"
        )
      },
      NavRoute("/dashboard/campus", entityType = "placement_registration") { CampusRoute() },
      NavRoute("/dashboard/campus", entityType = "internship") { CampusRoute(tab = "internships") },
      NavRoute("/dashboard/campus", entityType = "internship_log") {
        // Matches the catch-all's result for this entity type, so both lookups open the same tab.
        CampusRoute(tab = "internships")
      },
      NavRoute("/dashboard/alumni", null) { AlumniRoute() },
      NavRoute("/dashboard/alumni", entityType = "alumni_connection") { m ->
        // An "id" only counts as the focused request for alumni connection links.
        val focus =
          m["r"] as String?
            ?: (m["id"] as String?)?.takeIf { m["entity_type"] == "alumni_connection" }
        // An explicit tab always wins. Without one, a focus gives "requests" and none gives
        // "directory". For example, {entity_type: "alumni_connection", id: "42"} yields focus "42"
        // and tab "requests". An "r" parameter is taken before "id", whatever the entity type.
        AlumniRoute(
          tab = m["tab"] as String? ?: if (focus != null) "requests" else "directory",
          focus = focus,
        )
      },
    )
}
