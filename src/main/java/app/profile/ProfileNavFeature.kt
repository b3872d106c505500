/*
 * Adds the profile feature to the menu and navigation. Both menu entries share one feature id, and
 * only the profile web path maps back to a screen. When the graph is registered, the profile
 * screen's callback opens the signature screen, and the signature screen's callback pops back.
 */
package app.profile

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.di.AppIcons
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import com.fenlelix.onecareer.feature.profile.ProfileRoute
import com.fenlelix.onecareer.feature.profile.SignatureRoute

/** Profile feature: menu entries, the web route and the nav destinations for the profile and
 *  signature screens. */
object ProfileNavFeature : FeatureModule {
    override val key = "profile"

    /**
     * The signature entry's web path is the profile path plus a #signature fragment, and it has no
     * route of its own in routes.
     */
    override val items = listOf(
        MenuEntry(NavSection.ME, "My profile", AppIcons.Profile, FeatureId.PROFILE, ProfileRoute(),
            "Photo, about you, links, contact", Chips.Prep, "/dashboard/profile", 10,
            promptPrefill = "What's missing from my profile?"),
        MenuEntry(NavSection.ME, "My signature", AppIcons.Signature, FeatureId.PROFILE, SignatureRoute,
            "Draw, type or upload — used to sign offers", Chips.Usp, "/dashboard/profile#signature", 12),
    )

    override val routes = listOf(
        NavRoute("/dashboard/profile", "profile") { ProfileRoute() },
    )

    override fun NavGraphBuilder.register(nav: NavController<Any>) {
        composable<ProfileRoute> { ProfileHostRoot { nav.navigate(SignatureRoute) } }
        composable<SignatureRoute> { SignatureRoot { nav.pop() } }
    }
}
