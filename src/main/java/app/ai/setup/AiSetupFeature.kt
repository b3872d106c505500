package app.ai.setup

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.DeepLink
import app.data.load.Icons
import app.ui.theme.Accent
import app.feature.FeatureId
import com.fenlelix.onecareer.feature.aisetup.AiSetupRoute
import app.feature.Navigator

/**
 * AI Setup — the conversational profile intake (answer a few questions →
 * AI proposes changes to your profile and records).
 *
 * Exposes a [MenuEntry] under the profile group and a `/dashboard/setup` deep link.
 */
object AiSetupFeature : Feature {
    override val key = "aisetup"

    /**
     * Uses the same "/dashboard/setup" path as the sourced deep link below. That link's routeFor
     * ignores the intake argument and always opens AiSetupRoute.
     */
    override val links = listOf(
        MenuEntry(
            module = FeatureId.PROFILE,
            hub = FeatureArea.ME,
            label = "AI Setup",
            description = "Answer a few questions; AI fills your profile and records",
            icon = Icons.AiSetup,
            route = AiSetupRoute,
            tone = Accent.AiSetup,
            order = 5,
            webPath = "/dashboard/setup",
        ),
    )

    // Public deep link so `/dashboard/setup` routes here.
    override val literals = listOf(
        DeepLink(
            pattern = "/dashboard/setup",
            entityType = null,
            route = { _ -> AiSetupRoute },
        ),
    )

    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<AiSetupRoute> {
            // Every navigation request from the screen is passed straight to the shared Navigator.
            AiSetup(nav)
        }
    }
}
