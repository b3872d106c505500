package app.dashboard

import com.fenlelix.onecareer.feature.followups.FollowupsRoute
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.nav.NavGraphBuilder
import app.nav.compose.ComposableDestination
import app.nav.compose.DestinationType
import app.registry.FeatureId
import app.data.load.Icons
import app.ui.theme.Accent
import app.util.HashUtils

/** The Follow-ups feature: its Jobs menu entry, its deep link and its navigation destination. */
object FollowupsFeature : Feature {

    override val key = "followups"

    override val screens: List<MenuEntry> = listOf(
        MenuEntry(
            area = FeatureArea.JOBS,
            title = "Follow-ups",
            route = FollowupsRoute,
            description = "Who to nudge about an application, and when",
            tint = Accent.FOLLOWUPS,
            webPath = "/dashboard/followups",
            icon = Icons.FOLLOWUPS,
            featureId = FeatureId.FOLLOWUPS,
            keywords = "Should I follow up with a company that hasn't replied?",
            searchBoost = 85,

        ),
    )

    /**
     * Uses the same path as the menu entry's webPath and always resolves to FollowupsRoute.
     */
    override val deepLinks: List<DeepLink> = listOf(
        DeepLink("/dashboard/followups", null) { FollowupsRoute },
    )

    override fun NavGraphBuilder.attach(navigator: Navigator) {
        addDestination(
            ComposableDestination(
                HashUtils.navigatorOf(provider, DestinationType::class.java),
                FollowupsRoute::class,
            ) {
                // Back from this screen goes through navigator.back.
                FollowupsRouteProperties(
                    onBack = navigator::back,
                )
            },
        )
    }
}
