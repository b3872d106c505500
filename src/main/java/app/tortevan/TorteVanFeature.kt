package app.tortevan

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.data.load.AppIcons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.MenuEntry
import app.feature.FeatureArea
import app.ui.theme.Accent
import app.feature.FeatureId
import app.feature.Navigator
import com.fenlelix.onecareer.feature.tortevan.TorteVanRoute

object TorteVanFeature : Feature {
    // The path simulator's own navigation entry, in the GROW section.
    override val links = listOf(
        MenuEntry(
            FeatureArea.GROW, "Path simulator", AppIcons.pathIcon, FeatureId.TORTEVAN, TorteVanRoute,
            "See where each career move could lead", Accent.Primary, "/dashboard/tortevan", order = 35,
            ask = "Should I stay, switch or upskill?"))

    /**
     * The simulator adds no shortcuts. Each read returns an empty list.
     */
    val shortcuts: List<MenuEntry> get() = emptyList()

    override val key: String get() = "tortevan"

    /** The menu entry's web path opens the same screen. */
    override val literals = listOf(DeepLink("/dashboard/tortevan", null) { TorteVanRoute })

    override fun NavGraphBuilder.attach(nav: Navigator) {
        // Maps the type-safe TorteVanRoute to the screen and gives it the navigator for onward
        // moves.
        composable<TorteVanRoute> { TorteVanScreen(nav) }
    }
}
