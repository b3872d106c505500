/*
 * Registers the follow-ups screen with the app's feature system: one menu entry in the Jobs area,
 * one deep link for its web path, and a navigation destination that shows the screen. The menu
 * entry's route, the deep link's target and the composable destination all use FollowupsRoute, so
 * all three lead to the same screen.
 */
package app.dashboard

import com.fenlelix.onecareer.feature.followups.FollowupsRoute
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.feature.FeatureId
import app.data.load.Icons
import app.ui.theme.Accent

/** The Follow-ups feature: its Jobs menu entry, its deep link and its navigation destination. */
object FollowupsFeature : Feature {

    override val key = "followups"

    override val links: List<MenuEntry> = listOf(
        MenuEntry(
            hub = FeatureArea.JOBS,
            label = "Follow-ups",
            route = FollowupsRoute,
            description = "Who to nudge about an application, and when",
            tone = Accent.FOLLOWUPS,
            webPath = "/dashboard/followups",
            icon = Icons.FOLLOWUPS,
            module = FeatureId.FOLLOWUPS,
            ask = "Should I follow up with a company that hasn't replied?",
            order = 85,

        ),
    )

    override val literals: List<DeepLink> = listOf(
        DeepLink("/dashboard/followups", null) { FollowupsRoute },
    )

    /**
     * The screen's back action is a reference to nav.back, so leaving it goes through the
     * Navigator passed in here.
     */
    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<FollowupsRoute> {
                FollowupsRouteProperties(
                    onBack = nav::back,
                )
        }
    }
}
