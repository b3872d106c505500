/*
 * Plugs the contacts feature into the app menu and navigation. It adds one menu entry in the jobs
 * section and two paths that both build the same contacts route. It also adds a graph destination
 * that shows the list screen for that route.
 */
package app.contacts

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.AppIcons
import app.AppPalette
import app.FeatureId
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavSection
import app.menu.NavController
import app.menu.NavRoute
import com.fenlelix.onecareer.feature.contacts.ContactsRoute

internal object ContactsFeature : FeatureModule {
  override val key = "contacts"
  override val tabs: List<MenuEntry> = listOf(
    MenuEntry(
      NavSection.JOBS,
      "Contacts",
      AppIcons.CONTACTS,
      FeatureId.CONTACTS,
      ContactsRoute(),
      "People you've worked with and your references — details stay hidden until you tap",
      AppPalette.ORANGE,
      "/dashboard/contacts",
      order = 90,
      suggestedQuestion = "Who should I ask to be my reference?",
    ),
  )
  /**
   * Both paths resolve to the same ContactsRoute, so the references path opens the contacts screen
   * rather than a separate one.
   */
  override val routes: List<NavRoute> = listOf(
    NavRoute("/dashboard/contacts", "contact") { ContactsRoute() },
    NavRoute("/dashboard/references", "reference") { ContactsRoute() },
  )
  override fun NavGraphBuilder.registerGraph(nav: NavController) {
    composable<ContactsRoute> { ContactsListScreen(nav); }
  }
}
