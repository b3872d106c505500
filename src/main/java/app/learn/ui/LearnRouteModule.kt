/*
 * Registers the Learn feature with the app's menu and navigation. It supplies one dashboard menu
 * entry, two deep-link patterns that turn web paths into typed routes, and the composable
 * destinations those typed routes open. The menu entry, the deep links and the graph registration
 * all resolve to the same two route types, so they must change together.
 */
package app.learn.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.ui.icons.AppIcons
import app.ui.theme.AppPalette
import app.feature.FeatureId
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import com.fenlelix.onecareer.feature.learn.LearnRoute
import com.fenlelix.onecareer.feature.learn.LessonRoute

object LearnRouteModule : FeatureModule {
    override val key: String = "learn"

    /**
     * webPath matches the first deep-link pattern below, so tapping the menu entry and opening the
     * web link both land on a default LearnRoute.
     */
    override val dashboardRoutes: List<MenuEntry> = listOf(
        MenuEntry(
            hub = NavSection.GROW,
            label = "Learn",
            description = "5-minute lessons for your gaps · works offline",
            icon = AppIcons.learn,
            tone = AppPalette.learnTone,
            module = FeatureId.LEARN,
            route = LearnRoute(),
            webPath = "/dashboard/learn",
            order = 10,
            handoff = "What should I learn next?",
        ),
    )

    /**
     * Example: /dashboard/learn/abc fills the lessonId placeholder and builds LessonRoute("abc"),
     * while the bare /dashboard/learn path takes no arguments.
     */
    override val deepLinkRoutes: List<NavRoute> = listOf(
        NavRoute("/dashboard/learn", null) { LearnRoute() },
        NavRoute("/dashboard/learn/{lessonId}", null) { args -> LessonRoute(args.getValue("lessonId")) },
    )

    override fun registerRoutes(graph: NavGraphBuilder, nav: NavController) {
        graph.composable<LearnRoute> { LearnScreen(nav) }
        // The lesson destination rebuilds its typed route from the back-stack entry with toRoute,
        // so the id given at navigation time reaches LessonScreen.
        graph.composable<LessonRoute> { ls -> LessonScreen(ls.toRoute<LessonRoute>(), nav) }
    }
}
