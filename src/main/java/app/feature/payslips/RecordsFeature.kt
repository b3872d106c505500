/*
 * Describes the records feature to the app's menu and navigation. Its menu entries and path
 * patterns each produce a RecordsRoute or RecordEditRoute object. registerRoutes then binds those
 * two route types to composables: RecordsTabs for records lists and RecordEditScreen for single
 * records. The key is set once, in the init block.
 */
package app.feature.payslips

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.di.FeatureId
import app.icons.AppIcons
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import app.ui.binding.AppPalette
import com.fenlelix.onecareer.feature.records.RecordEditRoute
import com.fenlelix.onecareer.feature.records.RecordsRoute

object RecordsFeature : FeatureModule {
  /**
   * Declared without an initializer, so the init block below must assign it.
   */
  public override val key: String

  /**
   * All four entries sit in the ME section and open RecordsRoute, differing in the string
   * argument: none, "payslips", "ids" or "pf". Only the first entry has a handoffPrompt.
   */
  public override val menuItems: List<MenuEntry> = listOf(MenuEntry(
          id = NavSection.ME, label = "My records", icon = AppIcons.Records,
          feature = FeatureId.RECORDS, route = RecordsRoute(),
          subtitle = "Work, education, achievements", accent = AppPalette.Tertiary,
          destination = "/dashboard/records", order = 20,
          handoffPrompt = "Which records should I add first?"), MenuEntry(
          id = NavSection.ME, label = "Payslips & pay", icon = AppIcons.Wallet,
          feature = FeatureId.PAYSLIPS, route = RecordsRoute("payslips"),
          subtitle = "Payslips and salary history", accent = AppPalette.Primary,
          destination = "/dashboard/records?tab=salary", order = 40), MenuEntry(
          id = NavSection.ME, label = "Government IDs", icon = AppIcons.IdCard,
          feature = FeatureId.GOV_IDS, route = RecordsRoute("ids"),
          subtitle = "Encrypted and masked", accent = AppPalette.Tertiary,
          destination = "/dashboard/records/ids", order = 70), MenuEntry(
          id = NavSection.ME, label = "PF & UAN", icon = AppIcons.Badge,
          feature = FeatureId.PF_UAN, route = RecordsRoute("pf"),
          subtitle = "Provident fund and UAN, kept encrypted", accent = AppPalette.Tertiary,
          destination = "/dashboard/switch", order = 60))

  /**
   * For the {id} patterns, it["id"] is passed as the record id together with a fixed type string.
   * The affiliation verification pattern maps to the default RecordsRoute and ignores its id.
   */
  public override val routes: List<NavRoute> = listOf(NavRoute(
      pattern = "/dashboard/records", feature = "records",
      content = { RecordsRoute() }), NavRoute(
      pattern = "/dashboard/records/ids", feature = "gov_id",
      content = { RecordsRoute("ids") }), NavRoute(
      pattern = "/dashboard/records/work/{id}", feature = "employment",
      content = { RecordEditRoute("employment", it["id"]) }), NavRoute(
      pattern = "/dashboard/records/education/{id}", feature = "education",
      content = { RecordEditRoute("education", it["id"]) }), NavRoute(
      pattern = "/dashboard/records/rewards/{id}", feature = "reward",
      content = { RecordEditRoute("reward", it["id"]) }), NavRoute(
      pattern = "/dashboard/verification/affiliation/{id}",
      feature = "affiliation_verification",
      content = { RecordsRoute() }))

  public override fun registerRoutes(builder: NavGraphBuilder, nav: NavController) {
    // toRoute decodes the typed route arguments from the back stack entry.
    builder.composable<RecordsRoute> { RecordsTabs(nav, it.toRoute<RecordsRoute>()) }
    builder.composable<RecordEditRoute> {
      val route = it.toRoute<RecordEditRoute>()
      // route.id may be null, which RecordEditScreen treats as a new record that starts out
      // loaded.
      RecordEditScreen(nav, route.type, route.id)
    }
  }

  init {
    // This is the only assignment of key.
    key = "records"
  }
}
