/*
 * Registers the skills feature as one menu entry under the ME section, one web path mapped to
 * SkillsRoute, and one typed navigation destination that renders SkillsScreen.
 */
package app.actions

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.features.FeatureId
import app.icons.AppIcons
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import app.theme.AppPalette
import com.fenlelix.onecareer.feature.skills.SkillsRoute

object SkillsFeature : FeatureModule {
    override val key = "skills"

    override val navItems: List<MenuEntry> = listOf(
        MenuEntry(
            section = NavSection.ME,
            label = "Skills",
            icon = AppIcons.skills,
            navTarget = SkillsRoute(),
            hint = "Levels, readiness, challenges",
            accentColor = AppPalette.skillsAccent,
            featureId = FeatureId.SKILLS,
            webRoute = "/dashboard/skills",
            sortOrder = 80,
            askPrompt = "Which skills should I add or improve for my target role?",
        ),
    )

    /**
     * Maps the web path /dashboard/skills, the same path as the menu entry's webRoute, to a new
     * SkillsRoute.
     */
    override val routes: List<NavRoute> = listOf(
        NavRoute("/dashboard/skills", "skill") { SkillsRoute() },
    )

    override fun NavGraphBuilder.addRoute(nav: NavController) {
        composable<SkillsRoute> {
            // onBack is given the navigation controller's back action as a value rather than
            // calling it here.
            SkillsScreen(onBack = nav.backAction())
        }
    }
}
