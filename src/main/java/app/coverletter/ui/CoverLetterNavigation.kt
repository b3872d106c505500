package app.coverletter.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.features.FeatureId
import app.feature.Feature
import app.feature.MenuEntry
import app.navigation.MenuSection
import app.feature.Navigator
import app.navigation.PageCategory
import app.ui.icons.AppIcons
import app.ui.theme.FeatureAccents
import com.fenlelix.onecareer.feature.garvenex.CoverLetterPreviewRoute
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRoute
import com.fenlelix.onecareer.feature.garvenex.GarveNexRoute

/**
 * Navigation contribution for the cover-letter feature: its menu entry, its
 * deep links and its destinations.
 */
object CoverLetterNavigation : Feature {

    /**
     * Passed to the menu entry as its metricsHook.
     */
    private const val METRICS_HOOK =
        "What should my cover letter say for this job?"

    /** The menu entries this feature contributes. */
    val topLevelRoutes = listOf(
        MenuEntry(
            section = MenuSection.JOBS,
            title = "Cover letters",
            icon = AppIcons.garveNex,
            feature = FeatureId.COVER_LETTERS,
            route = GarveNexRoute(),
            description = "Letters written for each job, ready to share",
            accent = FeatureAccents.garveNex,
            path = "/dashboard/cover-letters",
            sortOrder = 42,
            metricsHook = METRICS_HOOK,
        ),
    )

    /** Nested paths and the routes they open. */
    val nestedRoutes = listOf(
        // Opens the create flow.
        PageCategory("/dashboard/cover-letters/new", null) { CoverLetterRoute() },
        // Opens a single letter.
        PageCategory("/dashboard/cover-letters/{id}", "cover_letter") { id -> CoverLetterPreviewRoute(id) },
    )
    /**
     * Both getters return the same list instances on every read.
     */
    override val links: List<MenuEntry> get() = topLevelRoutes
    override val literals: List<PageCategory> get() = nestedRoutes
    /**
     * Registers one destination per route type, and each screen gets the shared navigator.
     */
    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<GarveNexRoute> { GarveNexScreen(nav) }
        composable<CoverLetterRoute> { CoverLetterScreen(nav) }
        composable<CoverLetterPreviewRoute> { CoverLetterPreviewScreen(nav) }
    }
    /**
     * This key is a separate string from the "cover-letters" path segment, so changing one does
     * not change the other.
     */
    override val key: String get() = "garvenex"
}
