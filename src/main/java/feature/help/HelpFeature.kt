/*
 * Each URL pattern in articleRoutes maps to a typed route object. install binds each route type to
 * its screen and passes the shared navigator, so those screens can navigate onward.
 */
package feature.help

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.fenlelix.onecareer.feature.help.HelpArticleRoute
import com.fenlelix.onecareer.feature.help.HelpRoute
import features.FeatureId
import icons.AppIcons
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavRoute
import app.menu.NavSection
import navigation.Navigator
import palette.AppPalette

/**
 * Help centre module: its menu entry, its deep-link routes and its navigation destinations.
 */
object HelpFeature : FeatureModule {
    override val key = "help"
    override val topLevelRoutes = listOf(
        MenuEntry(
            section = NavSection.ACCOUNT,
            title = "Help centre",
            icon = AppIcons.HelpCentre,
            feature = FeatureId.HELP,
            route = HelpRoute(),
            description = "Guides and answers — works offline",
            accent = AppPalette.HELP,
            helpEntry = "/help",
            order = 80,
            helpQuestion = "How do I get the most out of Brightpath?",
        ),
    )

    /**
     * A missing slug argument becomes an empty string rather than null, so an article route is
     * still built.
     */
    override val articleRoutes = listOf(
        NavRoute("/help/{slug}", "help_article", { _, args -> HelpArticleRoute(args["slug"] ?: "") }),
        NavRoute("/help", null, { _, _ -> HelpRoute() }),
    )

    /**
     * Runs as an extension on NavGraphBuilder. The route type given to each composable call
     * decides which screen a destination shows, and the article route is rebuilt from the
     * back-stack entry's arguments.
     */
    override fun NavGraphBuilder.install(nav: Navigator) {
        composable<HelpRoute> {
            HelpScreen(nav = nav)
        }
        composable<HelpArticleRoute> { entry ->
            HelpArticleScreen(route = entry.toRoute<HelpArticleRoute>(), nav = nav)
        }
    }
}
