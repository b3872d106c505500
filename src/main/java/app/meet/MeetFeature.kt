/*
 * Registers the meeting feature with the app's feature system: one menu entry in the jobs hub,
 * three link patterns and two composable destinations, each wrapped in OrgDestinations. Every link
 * pattern goes through resolveRoute, which falls back to the meeting home for an id that fails
 * meetIdRegex and sends any tab other than chat to a web route.
 */
package app.meet

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.data.load.AppIcons
import app.feature.DeepLink as NavRoute
import app.feature.Feature as FeatureModule
import app.feature.FeatureArea as NavSection
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator as NavController
import app.ui.theme.Accent
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.meet.MeetHomeRoute
import com.fenlelix.onecareer.feature.meet.MeetRoute

object MeetFeature : FeatureModule {
  override val key: String = "meet"

  override val links: List<MenuEntry> = listOf(
    MenuEntry(
      hub = NavSection.JOBS,
      label = "Interview rooms",
      description = "Interviews, calls, captions & overviews",
      icon = AppIcons.meet,
      module = FeatureId.MEET,
      route = MeetHomeRoute,
      tone = Accent.MEET,
      webPath = "/meet",
      order = 50,
    ),
  )

  /**
   * Two patterns share /meet/{id} and differ only in their second argument; all three resolve the
   * same way.
   */
  override val literals: List<NavRoute> = listOf(
    NavRoute("/meet/{id}/overview", null) { resolveRoute(it) },
    NavRoute("/meet/{id}", "meeting_session") { resolveRoute(it) },
    NavRoute("/meet/{id}", "meeting") { resolveRoute(it) },
  )

  override fun NavGraphBuilder.attach(nav: NavController) {
    composable<MeetHomeRoute> { OrgDestinations(nav) { MeetHomeEntry() } }
    composable<MeetRoute> { OrgDestinations(nav) { MeetEntry() } }
  }

  fun resolveRoute(map: Map<String, String?>): Any {
    val id = map["id"].orEmpty()
    if (!meetIdRegex.matches(id)) return MeetHomeRoute
    val tab = map["tab"]
    // With a valid id, tab=notes gives a web route to /meet/<id>?tab=notes, while no tab or
    // tab=chat opens the native room.
    if (tab != null && tab != "chat") {
      return WebRoute("/meet/$id?tab=$tab", "Interview room")
    }
    return MeetRoute(id, audio = map["audio"] == "1", call = map["call"])
  }
}
