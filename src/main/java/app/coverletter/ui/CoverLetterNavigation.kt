/*
 * Registers the cover-letter feature with the app's feature system: one menu entry under the jobs
 * hub, two URL patterns mapped to typed routes, and three composable destinations. The menu and
 * deep-link lists are built once in this object and returned by the Feature overrides. attach has
 * a NavGraphBuilder receiver, so it runs while the nav graph is being built.
 */
package app.coverletter.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.assess.ui.CoverLetterEditorScreen
import app.assess.ui.CoverLetterPreviewScreen
import app.assess.ui.GarveNexScreen
import app.feature.DeepLink
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.Feature
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.icons.AppIcons
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.garvenex.CoverLetterPreviewRoute
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRoute
import com.fenlelix.onecareer.feature.garvenex.GarveNexRoute

/**
 * Navigation contribution for the cover-letter feature: its menu entry, its
 * deep links and its destinations.
 */
object CoverLetterNavigation : Feature {

    /**
     * Passed below as the menu entry's ask value.
     */
    private const val METRICS_HOOK =
        "What should my cover letter say for this job?"

    /** The menu entries this feature contributes. */
    val topLevelRoutes = listOf(
        MenuEntry(
            hub = FeatureArea.JOBS,
            label = "Cover letters",
            icon = AppIcons.garveNex,
            module = FeatureId.COVER_LETTERS,
            route = GarveNexRoute(),
            description = "Letters written for each job, ready to share",
            tone = Accent.garveNex,
            webPath = "/dashboard/cover-letters",
            order = 42,
            ask = METRICS_HOOK,
        ),
    )

    /** Nested paths and the routes they open. */
    val nestedRoutes = listOf(
        // Opens the create flow.
        DeepLink("/dashboard/cover-letters/new", null) { GarveNexRoute(create = true) },
        // Opens a single letter.
        DeepLink("/dashboard/cover-letters/{id}", "cover_letter") { CoverLetterPreviewRoute(it.getValue("id")) },
    )
    /**
     * Both overrides are getters that return the lists built above, so repeated reads do not
     * rebuild them.
     */
    override val links: List<MenuEntry> get() = topLevelRoutes
    override val literals: List<DeepLink> get() = nestedRoutes
    override fun NavGraphBuilder.attach(nav: Navigator) {
        // Each destination rebuilds its typed route from the back-stack entry with toRoute. The
        // editor and preview screens take only the route's id, while the list screen gets the
        // whole route, including its create flag.
        composable<GarveNexRoute> { GarveNexScreen(it.toRoute<GarveNexRoute>(), nav) }
        composable<CoverLetterRoute> { CoverLetterEditorScreen(it.toRoute<CoverLetterRoute>().id, nav) }
        composable<CoverLetterPreviewRoute> { CoverLetterPreviewScreen(it.toRoute<CoverLetterPreviewRoute>().id, nav) }
    }
    /**
     * A fixed key string, separate from the FeatureId given to the menu entry.
     */
    override val key: String get() = "garvenex"
}

