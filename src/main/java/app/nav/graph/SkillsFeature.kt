package app.nav.graph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.data.load.ChatIcons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.settings.FeatureId
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.skills.SkillsRoute

object SkillsFeature : Feature {
    override val key: String = "skills"
    /**
     * A single menu entry in the ME area; its route matches the deep link base below.
     */
    override val navItems: List<MenuEntry> = listOf(
        MenuEntry(area = FeatureArea.ME, label = "Skills", iconKey = ChatIcons.badge, featureId = FeatureId.SKILLS,
            feature = SkillsRoute(), intent = "Levels, readiness, challenges", tint = Accent.SKILLS,
            route = "/dashboard/skills", elementId = 80,
            helpPrompt = "Which skills should I add or improve for my target role?"),
    )
    /**
     * Skill links under /dashboard/skills open a SkillTermRoute built from the uri.
     */
    override val deepLinks: List<DeepLink> = listOf(
        DeepLink("/dashboard/skills", "skill") { uri -> SkillTermRoute(uri) },
    )
    override fun NavGraphBuilder.attach(nav: Navigator) {
        // Only SkillsRoute is added to the graph here.
        composable<SkillsRoute> { SkillsScreen(nav) }
    }
}
