package app.tortevan

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.di.AppIcons
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavSection
import app.ui.lists.AppPalette
import app.ui.lists.FeatureId
import com.fenlelix.onecareer.core.nav.AppNavigator
import com.fenlelix.onecareer.feature.tortevan.TorteVanRoute

object TorteVanFeature : FeatureModule {
    // The path simulator's own navigation entry, in the GROW section.
    override val menuEntries = listOf(
        MenuEntry(
            NavSection.GROW, "Path simulator", AppIcons.pathIcon, FeatureId.TORTEVAN, TorteVanRoute,
            "See where each career move could lead", AppPalette.torteVan, "/dashboard/tortevan", 35,
            ask = "Should I stay, switch or upskill?"))

    /**
     * The simulator adds no shortcuts. Each read returns an empty list.
     */
    override val shortcuts: List<MenuEntry> get() = emptyList()

    override val key: String get() = "tortevan"

    override fun NavGraphBuilder.registerRoutes(nav: AppNavigator) {
        // Maps the type-safe TorteVanRoute to the screen and gives it the navigator for onward
        // moves.
        composable<TorteVanRoute> { TorteVanScreen(nav) }
    }
}
