/*
 * Registers the Jobs feature under the key "jobs" with one menu entry that opens JobsOverviewRoute
 * and no deep links, and wires that route to JobsOverviewScreen in the navigation graph.
 */
package app.career

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.data.load.Icons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.modules.FeatureId
import app.ui.theme.AppColors
import com.fenlelix.onecareer.feature.jobs.JobsOverviewRoute

/** The Jobs feature: its menu entry and the overview destination. */
object JobsFeature : Feature {
    override val key = "jobs"
    override val links = listOf(
        MenuEntry(
            FeatureArea.JOBS,
            "Jobs overview",
            Icons.Jobs,
            FeatureId.JOBS,
            JobsOverviewRoute,
            "Your next step, pipeline and matches",
            AppColors.Accent,
            null,
            order = 0,
            ask = "What should I focus on in my job search this week?",
        ),
    )

    override val literals = emptyList<DeepLink>()

    override fun NavGraphBuilder.attach(nav: Navigator) {
        // The screen is marked as not top-level, and its back and navigate callbacks go to the
        // Navigator.
        composable<JobsOverviewRoute> { JobsOverviewScreen(onBack = nav::back, onNavigate = nav::jump, isTopLevel = false) }
    }
}
