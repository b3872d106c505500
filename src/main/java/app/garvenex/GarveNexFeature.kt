/*
 * Declares the cover-letter feature module: one menu entry in the jobs section, two web paths
 * mapped to route objects, and three screens registered as type-safe destinations in the
 * navigation graph.
 */
package app.garvenex

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import com.fenlelix.onecareer.feature.garvenex.CoverLetterPreviewRoute
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRoute
import com.fenlelix.onecareer.feature.garvenex.GarveNexRoute

object GarveNexFeature : FeatureModule {
    override val key = "garvenex"
    override val navItems: List<MenuEntry> = listOf(
        MenuEntry(
            NavSection.JOBS, "Cover letters", AppIcons.coverLetter, FeatureId.COVER_LETTERS, GarveNexRoute(),
            "Letters written for each job, ready to share",
            AppPalette.garveNex, sortOrder = 42, askPrompt = "What should my cover letter say for this job?", webPath = "/dashboard/cover-letters"
        )
    )
    /**
     * The new path builds NewCoverLetterRoute without using its argument, while the {id} path
     * hands its captured value to CoverLetterRoute.
     */
    override val routes: List<NavRoute> = listOf(
        NavRoute("/dashboard/cover-letters/new", null) { NewCoverLetterRoute() },
        NavRoute("/dashboard/cover-letters/{id}", "cover_letter") { CoverLetterRoute(it) }
    )

    /**
     * Every screen gets the same navController, and CoverLetterPreviewRoute is reachable in the
     * graph but has no web path above.
     */
    override fun registerRoutes(builder: NavGraphBuilder, navController: NavController) {
        with(builder) {
            composable<GarveNexRoute> { GarveNexScreen(navController) }
            composable<CoverLetterRoute> { CoverLetterScreen(navController) }
            composable<CoverLetterPreviewRoute> { CoverLetterPreviewScreen(navController) }
        }
    }
}
