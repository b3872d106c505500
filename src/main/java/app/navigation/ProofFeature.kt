package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.catalog.FeatureId
import app.data.load.Icons
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.org.OrgNavContent
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.proof.ProofRoute

/** Proof-of-work skill badges, listed in the Grow hub and the Me profile. */
object ProofFeature : Feature {
    override val key = "proof"

    /**
     * Both entries open ProofRoute, so Grow and Me reach the same screen. Order places each entry
     * within its own area.
     */
    override val entries: List<MenuEntry> = listOf(
        MenuEntry(
            area = FeatureArea.GROW, label = "Proof-of-work badges", icon = Icons.Proof,
            route = ProofRoute, feature = FeatureId.PROOF, tone = Accent.Proof, order = 45,
            description = "Solve a short task, earn a verified skill badge",
            webPath = "/dashboard/proof",
        ),
        MenuEntry(
            area = FeatureArea.ME, label = "Skill badges", icon = Icons.Proof,
            route = ProofRoute, feature = FeatureId.PROOF, tone = Accent.Proof, order = 115,
            description = "Verified evidence behind your skills",
        ),
    )

    override val shortcuts: List<MenuEntry>
        get() = emptyList()

    override fun NavGraphBuilder.attach(nav: Navigator) {
        // ProofScreen renders only inside OrgNavContent.
        composable<ProofRoute> { OrgNavContent(nav) { ProofScreen(it) } }
    }
}
