/*
 * Registers settings with the app's feature system. It exposes one menu entry through links and
 * two deep-link paths through literals, and both resolve to SettingsRoute. attach then maps that
 * route to SettingsScreen.
 */
package app.settings

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.icons.AppIcons
import app.ui.theme.Accent
import com.fenlelix.onecareer.core.nav.SettingsRoute

/**
 * Settings feature: menu entry, deep links and navigation destination.
 */
object SettingsFeature : Feature {
    override val key: String = "settings"
    /**
     * The single entry sits in the ACCOUNT area, and its webPath is /dashboard/security, not one
     * of the deep-link paths below.
     */
    val ROUTES = listOf(
        MenuEntry(
            FeatureArea.ACCOUNT,
            "Settings",
            AppIcons.settingsIcon,
            FeatureId.SETTINGS,
            SettingsRoute,
            "Language, country, notifications, app lock",
            Accent.settingsTone,
            webPath = "/dashboard/security",
            order = 35,
        )
    )
    /**
     * Two paths open settings.
     */
    val DEEP_LINKS = listOf(
        DeepLink("/dashboard/settings", null) { SettingsRoute },
        DeepLink("/settings", null) { SettingsRoute },
    )

    /**
     * The getter returns the same ROUTES list on every call, not a copy.
     */
    override val links: List<MenuEntry> get() = ROUTES

    override val literals: List<DeepLink> get() = DEEP_LINKS

    /**
     * Registers one composable destination for the SettingsRoute class.
     */
    override fun NavGraphBuilder.attach(nav: Navigator) {
        // The screen receives the same Navigator that was passed to attach.
        composable<SettingsRoute> { SettingsScreen(nav) }
    }
}
