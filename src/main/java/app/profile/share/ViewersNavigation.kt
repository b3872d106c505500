/*
 * Registers the viewers feature: one menu entry in the ME area, a deep link for the web path, and
 * a navigation destination. The menu entry and the deep link each build a fresh ViewersRoute.
 * attach binds that route type to ViewersScreen and forwards the screen's callback argument to the
 * navigator's openPracticeSection.
 */
package app.profile.share

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.data.load.Icons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.theme.Accent
import catalog.FeatureId
import com.fenlelix.onecareer.feature.viewers.ViewersRoute

/** Viewers ("who can see me") feature. */
object ViewersNavigation : Feature {
    override val key = "viewers"
    override val links = listOf(
        MenuEntry(
            module = FeatureId.VIEWERS,
            hub = FeatureArea.ME,
            label = "Who can see me",
            description = "Visibility and who viewed you",
            icon = Icons.visibility,
            tone = Accent.visibility,
            webPath = "/dashboard/viewers",
            order = 160,
            ask = "Should I be visible to recruiters right now?",
            route = ViewersRoute(),
        ),
    )
    /**
     * Uses the same path as the menu entry's webPath, so opening that URL reaches the same route.
     */
    override val literals: List<DeepLink> = listOf(
        DeepLink("/dashboard/viewers", null) { ViewersRoute() },
    )

    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<ViewersRoute> {
            ViewersScreen { nav.openPracticeSection(it) }
        }
    }
}
