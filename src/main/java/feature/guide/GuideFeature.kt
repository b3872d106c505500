/*
 * Registers the guided tour as a feature with one menu entry under the account hub, one deep link
 * and a navigation destination that shows GuideScreen. The menu entry's webPath and the deep link
 * use the same path, "/dashboard/guide", so both lead to GuideRoute.
 */
package feature.guide

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.data.load.Icons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.guide.GuideRoute

object GuideFeature : Feature {
    override val key = "guide"

    override val links: List<MenuEntry> = listOf(
        MenuEntry(
            hub = FeatureArea.ACCOUNT,
            label = "Guided tour",
            icon = Icons.Tour,
            route = GuideRoute,
            description = "Where things are, how to pay, how to unlock",
            tone = Accent.Info,
            webPath = "/dashboard/guide",
            order = 5,
            module = FeatureId.HELP,
            ask = "Where do I start?",
        ),
    )

    override val literals: List<DeepLink> =
        listOf(
            DeepLink("/dashboard/guide", null) { GuideRoute },
        )

    /**
     * Registers the destination for GuideRoute on the given graph.
     */
    override fun NavGraphBuilder.attach(nav: Navigator) {
        // The screen gets the same navigator that was passed to attach.
        composable<GuideRoute> { GuideScreen(nav) }
    }
}
