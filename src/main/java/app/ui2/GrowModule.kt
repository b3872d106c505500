/*
 * Registers the Grow feature with the app shell. links supplies the menu entries, and literals
 * maps incoming paths to tabs. attach adds one composable destination per route type, and each
 * screen receives the Navigator so it can move elsewhere.
 */
package app.ui2

import androidx.navigation.NavGraphBuilder
import alumni.ui2.CareerGuardScreen
import alumni.ui2.GapPlanScreen
import alumni.ui2.MyGrowthPlanScreen
import alumni.ui2.NewsScreen
import alumni.ui2.RoleReadinessScreen
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.data.load.Icons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.grow.GapPlanRoute
import com.fenlelix.onecareer.feature.grow.GrowPlanRoute
import com.fenlelix.onecareer.feature.grow.GuardRoute
import com.fenlelix.onecareer.feature.grow.NewsRoute
import com.fenlelix.onecareer.feature.grow.ReadinessRoute

/**
 * Grow feature: menu entries, deep links and screens for the growth plan, role readiness,
 * the gap plan, news and the Career Guard.
 */
object GrowModule : Feature {
    override val key = "grow"

    /**
     * The growth plan entry is the one without a path string. Role readiness and the gap plan both
     * carry FeatureId.ROLES, and NewsRoute is the only route built with a call.
     */
    override val links = listOf(
        MenuEntry(FeatureArea.GROW, "My growth plan", Icons.Growth, FeatureId.GROW, GrowPlanRoute, "Your next steps for the role you want", Accent.GROWTH, order = 1, ask = "What should I do this week to grow?"),
        MenuEntry(FeatureArea.GROW, "Role readiness", Icons.Growth, FeatureId.ROLES, ReadinessRoute, "How close you are to each role you want", Accent.GROWTH, "/dashboard/skills/readiness", order = 30, ask = "Am I ready for my target role?"),
        MenuEntry(FeatureArea.GROW, "Gap plan", Icons.GapPlan, FeatureId.ROLES, GapPlanRoute, "One plan that closes gaps for all your target roles", Accent.PLAN, "/dashboard/skills/plan", order = 31),
        MenuEntry(FeatureArea.GROW, "News & growth", Icons.News, FeatureId.NEWS, NewsRoute(), "Hiring news, learning and your week", Accent.NEWS, "/dashboard/news", order = 60),
        MenuEntry(FeatureArea.GROW, "Career Guard", Icons.Guard, FeatureId.GUARD, GuardRoute, "Costly mistakes in pay, PF and documents — explained", Accent.GUARD, "/dashboard/guard", order = 70, ask = "Is anything wrong with my pay or documents?"),
    )

    /**
     * /dashboard/news appears twice, once alone and once with the extra "news" argument, and both
     * build a NewsTab; the gap plan path maps to GapTab with no extra argument.
     */
    override val literals = listOf(DeepLink("/dashboard/news") { NewsTab() }, DeepLink("/dashboard/news", "news") { NewsTab() }, DeepLink("/dashboard/guard", "guard_finding") { GuardTab() }, DeepLink("/dashboard/skills/plan") { GapTab() })

    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<GrowPlanRoute> { MyGrowthPlanScreen(nav) }
        composable<ReadinessRoute> { RoleReadinessScreen(nav) }
        composable<GapPlanRoute> { GapPlanScreen(nav) }
        composable<GuardRoute> { CareerGuardScreen(nav) }
        // NewsRoute is a class, so its arguments are decoded from the back stack entry with
        // toRoute and handed to the screen; the other destinations read nothing from the entry.
        composable<NewsRoute> { NewsScreen(it.toRoute<NewsRoute>(), nav) }
    }
}
