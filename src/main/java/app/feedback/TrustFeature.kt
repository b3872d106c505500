/*
 * Declares the trust and grade feature through the Feature interface: two menu entries under
 * FeatureArea.ME, four deep-link patterns and two navigation destinations. Every link and menu
 * entry resolves to TrustRoute or GradeRoute. attach must run on the NavGraphBuilder so that those
 * routes have screens to open.
 */
package app.feedback

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.theme.Accent
import app.data.load.Icons
import com.fenlelix.onecareer.feature.trust.GradeRoute
import com.fenlelix.onecareer.feature.trust.TrustRoute
import app.ui3.GradeScreen
import app.ui3.TrustScreen

/** Trust Score and grade feature: menu entries, deep links and navigation destinations. */
object TrustFeature : Feature {
    override val key = "trust"
    /**
     * The order values 140 and 150 give trust the lower number of the two entries. Each entry's
     * path matches a deep-link pattern below.
     */
    override val links = listOf(
        MenuEntry(FeatureArea.ME, "Trust Score", Icons.trust, FeatureId.TRUST, TrustRoute, "How proven your profile looks — and how to raise it", Accent.trust, "/dashboard/trust", order = 140),
        MenuEntry(FeatureArea.ME, "My grade", Icons.grade, FeatureId.GRADE, GradeRoute, "Career Readiness Grade — private until you share it", Accent.grade, "/dashboard/grade", order = 150),
    )
    /**
     * The dispute patterns capture {id}, but their factories ignore it and open the base screen,
     * just as the plain paths do.
     */
    override val literals = listOf(
        DeepLink("/dashboard/trust", "trust_signal") { TrustRoute },
        DeepLink("/dashboard/grade", "grade_input") { GradeRoute },
        DeepLink("/dashboard/trust/disputes/{id}", "trust_dispute") { TrustRoute },
        DeepLink("/dashboard/grade/disputes/{id}", "grade_dispute") { GradeRoute },
    )
    override fun NavGraphBuilder.attach(nav: Navigator) {
        // Each destination is keyed by its route type, so the routes built by the menu entries and
        // deep links land here.
        composable<TrustRoute> { TrustScreen(nav) }
        composable<GradeRoute> { GradeScreen(nav) }
    }
}
