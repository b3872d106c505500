/*
 * Plugs the shield screen into the app's feature system. It offers one menu entry and one deep
 * link, both aimed at the same path, plus a ShieldRoute destination in the navigation graph.
 */
package app.shield

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.RouteDestination
import app.ui.theme.Accent
import app.data.load.Icons
import com.fenlelix.onecareer.feature.shield.ShieldRoute

/** Registers Layoff Shield: menu entry, route and `/dashboard/shield` deep link. */
object ShieldFeature : Feature {
    override val links = listOf(MenuEntry(
        FeatureArea.JOBS, "Layoff Shield", Icons.Shield,
        FeatureId.SHIELD, ShieldRoute, "Lost your job or at risk? Checklist, runway and outreach",
        Accent.Shield, "/dashboard/shield", order = 120, ask = null,
    ))
    /**
     * Uses the same path as the menu entry's href, so the menu and the link reach the same place.
     */
    override val literals = listOf(DeepLink("/dashboard/shield", "shield_case", RouteMapper(5)))
    override val key = "shield"
    override fun NavGraphBuilder.attach(nav: Navigator) {
        // Every ShieldRoute navigation renders RouteDestination with the shared navigator.
        composable<ShieldRoute> { RouteDestination(nav) }
    }
}
