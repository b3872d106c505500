package app.settings

import app.collections.Lists
import app.composition.TrackedLambda
import app.hiring.NavDestinationContent
import app.jobs.common.FeatureId
import app.menu.AppNavigator
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavRoute
import app.menu.NavSection
import app.navigation.RouteGraphBuilder
import app.navigation.compose.ArgBinder
import app.navigation.compose.ComposeNavComposable
import app.navigation.core.NavigatorLookup
import app.resume.ui.NavigationMapper
import app.ui.icons.AppIcons
import app.ui.palette.AppPalette
import app.campaigns.ListBuilders
import com.fenlelix.onecareer.core.nav.SettingsRoute

/**
 * Settings feature: menu entry, deep links and navigation destination.
 */
object SettingsFeature : FeatureModule {
    override val key: String = "settings"
    /**
     * A single menu entry in the account section points at SettingsRoute.
     */
    val ROUTES = Lists.singleton(
        MenuEntry(
            NavSection.ACCOUNT,
            "Settings",
            AppIcons.settingsIcon,
            FeatureId.SETTINGS,
            SettingsRoute,
            "Language, country, notifications, app lock",
            AppPalette.settingsTone,
            "/dashboard/security",
            35,
            null
        )
    )
    /**
     * Two paths open settings, and each path is handled by its own mapper.
     */
    val DEEP_LINKS = ListBuilders.of(
        NavRoute("/dashboard/settings", null, NavigationMapper(17)),
        NavRoute("/settings", null, NavigationMapper(18))
    )

    /**
     * Returns the same list built once at object creation, not a fresh copy per call.
     */
    override fun getRoutes(): List<MenuEntry> = ROUTES

    override fun getDeepLinks(): List<NavRoute> = DEEP_LINKS

    /**
     * Registers one composable destination for the SettingsRoute class; the cast throws if the
     * provider's navigator for ArgBinder is another type.
     */
    override fun RouteGraphBuilder.registerRoutes(nav: AppNavigator) {
        val content = NavDestinationContent(nav, 28)
        val lambda = TrackedLambda(content, true, 915931912)
        this.addDestination(
            ComposeNavComposable(
                NavigatorLookup.getNavigator(this.provider, ArgBinder::class.java) as ArgBinder,
                SettingsRoute::class,
                lambda
            )
        )
    }
}
