/*
 * Registers the Me feature with the app's feature system: one menu entry, one literal deep link
 * and one navigation destination, all leading to MeRoute.
 */
package app.account.status

import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.DeepLink
import app.feature.Navigator
import app.data.load.Icons
import app.ui.theme.Accent
import app.feature.FeatureId
import com.fenlelix.onecareer.feature.me.MeRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * The Me feature: its menu entry, its `/dashboard/me` deep link and its navigation destination.
 */
object MeFeatureModule : Feature {
  override val key: String
    get() = "me"

  override val links = listOf(
    MenuEntry(
      module = FeatureId.ME,
      route = MeRoute,
      label = "Me overview",
      description = "Profile strength, ID, trust and storage at a glance",
      webPath = "/dashboard/me",
      icon = Icons.Me,
      tone = Accent.Me,
      hub = FeatureArea.ME,
      order = 5,
      ask = "What's missing from my profile, and what should I add first?",
    ),
  )

  /**
   * The literal path equals the menu entry's webPath, so the same URL resolves to MeRoute.
   */
  override val literals = listOf(
    DeepLink("/dashboard/me", "me") { MeRoute },
  )

  /**
   * Adds MeRoute as a type-safe composable destination that shows HelpfulMeScreen with the given
   * navigator.
   */
  override fun NavGraphBuilder.attach(nav: Navigator) {
    composable<MeRoute> { HelpfulMeScreen(nav) }
  }
}
