/*
 * Registers the "me" feature with the menu in three pieces: a menu entry in the ME section, a deep
 * link for "/dashboard/me" and a navigation destination that shows MeScreen. MeRoute is the route
 * shared by all three pieces. The same path string is both the entry's dataKey and the deep link
 * pattern.
 */
package app.me

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.MenuSlots
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import app.ui.binding.AppIcons
import app.ui.binding.FeatureId
import com.fenlelix.onecareer.feature.me.MeRoute

/**
 * The "me" feature: its menu entry, its deep link and its navigation destination.
 */
object MeFeatureModule : FeatureModule {
    override val key = "me"

    override val routes: List<MenuEntry> = listOf(
        MenuEntry(
            section = NavSection.ME,
            name = "Me overview",
            icon = AppIcons.Me,
            featureId = FeatureId.ME,
            route = MeRoute,
            contextHint = "Profile strength, ID, trust and storage at a glance",
            contentHost = MenuSlots.MeOverview,
            dataKey = "/dashboard/me",
            popularity = 5,
            desireHint = "What's missing from my profile, and what should I add first?",
        ),
    )

    /**
     * The lambda maps "/dashboard/me" to MeRoute; its second argument repeats the value of key.
     */
    override val deepLinks: List<NavRoute> = listOf(
        NavRoute("/dashboard/me", "me") { MeRoute },
    )

    /**
     * This extension works only inside a NavGraphBuilder. composable<MeRoute> matches the
     * destination by route type and passes nav to MeScreen.
     */
    override fun NavGraphBuilder.register(nav: NavController) {
        composable<MeRoute> {
            MeScreen(nav)
        }
    }
}
