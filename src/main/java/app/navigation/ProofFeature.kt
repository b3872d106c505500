/*
 * Registers the proof feature with navigation and menus. It offers two menu entries that both lead
 * to ProofRoute, one in the GROW area and one in ME. It has no deep-link literals. It attaches one
 * composable destination that shows ProofScreen for that route.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.feature.FeatureId
import app.data.load.Icons
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.proof.ProofRoute

/** Proof-of-work skill badges, listed in the Grow hub and the Me profile. */
object ProofFeature : Feature {
    override val key = "proof"

    /**
     * Both entries share route, module, icon and tone, and only the GROW entry sets a webPath.
     */
    override val links: List<MenuEntry> = listOf(
        MenuEntry(
            hub = FeatureArea.GROW, label = "Proof-of-work badges", icon = Icons.Proof,
            route = ProofRoute, module = FeatureId.PROOF, tone = Accent.Proof, order = 45,
            description = "Solve a short task, earn a verified skill badge",
            webPath = "/dashboard/proof",
        ),
        MenuEntry(
            hub = FeatureArea.ME, label = "Skill badges", icon = Icons.Proof,
            route = ProofRoute, module = FeatureId.PROOF, tone = Accent.Proof, order = 115,
            description = "Verified evidence behind your skills",
        ),
    )

    override val literals: List<app.feature.DeepLink>
        get() = emptyList()

    override fun NavGraphBuilder.attach(nav: Navigator) {
        // The destination is keyed by the ProofRoute type, the same route both menu entries open.
        composable<ProofRoute> { ProofScreen(nav) }
    }
}
