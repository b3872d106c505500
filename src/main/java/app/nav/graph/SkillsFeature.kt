/*
 * Registers the skills feature: a menu entry under the ME hub, a deep link for web skill paths,
 * and a navigation destination that shows the skills screen. The deep link and the destination
 * share SkillsRoute, whose focus carries a linked skill id into the screen.
 */
package app.nav.graph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.data.load.ChatIcons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.feature.FeatureId
import app.ui3.SkillsScreen
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.skills.SkillsRoute

object SkillsFeature : Feature {
    override val key: String = "skills"
    override val links: List<MenuEntry> = listOf(
        MenuEntry(hub = FeatureArea.ME, label = "Skills", icon = ChatIcons.badge, module = FeatureId.SKILLS,
            route = SkillsRoute(), description = "Levels, readiness, challenges", tone = Accent.SKILLS,
            webPath = "/dashboard/skills", order = 80,
            ask = "Which skills should I add or improve for my target role?"),
    )
    /**
     * Skill links under /dashboard/skills open the Skills screen on the linked skill (the link's id).
     */
    override val literals: List<DeepLink> = listOf(
        DeepLink("/dashboard/skills", "skill") { uri -> SkillsRoute(uri["id"]) },
    )
    override fun NavGraphBuilder.attach(nav: Navigator) {
        // Rebuilds the route from the back stack entry to read focus, which a deep link fills from
        // the link's id.
        composable<SkillsRoute> { SkillsScreen(nav, it.toRoute<SkillsRoute>().focus) }
    }
}
