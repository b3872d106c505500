package app.journey.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.dashboard2.DashboardRouteMapper
import app.feature.DeepLink
import app.feature.Feature
import app.feature.Navigator
import com.fenlelix.onecareer.core.nav.JourneyTab

public object JourneyRoutes: Feature {

    override val key: String = "journey"

    override val aliases: List<DeepLink>
        get() = emptyList()

    /**
     * Path patterns map to DashboardRouteMapper(29) and JourneyNavLambda branches 0 to 5, in that
     * order.
     */
    override val literals: List<DeepLink> =
        listOf(
            DeepLink("/dashboard/journey", null, DashboardRouteMapper(29)),
            DeepLink("/dashboard/ai-journey", null, JourneyNavLambda(0)),
            DeepLink("/dashboard/ai-journey/{id}", null, JourneyNavLambda(1)),
            DeepLink("/dashboard/ai-journey/new", null, JourneyNavLambda(2)),
            DeepLink("/dashboard/journey/item/{id}", "journey_item", JourneyNavLambda(3)),
            DeepLink("/dashboard/journey/plan/{id}", "journey", JourneyNavLambda(4)),
            DeepLink("/dashboard/journey/moment/{id}", "moment", JourneyNavLambda(5)),
        )

    override fun attach(builder: NavGraphBuilder, navigator: Navigator) {
        builder.composable<JourneyTab> { backStack ->
            val view: JourneyTab = backStack.toRoute()
            val vm: JourneyViewModel = passwordReset(JourneyViewModel::class, view, navigator)
            JourneyScreen(
                viewModelStore = vm,
                onBack = { navigator.back() },
                onOpenMoment = { navigator.navigate(JourneyMomentRoute(it)) },
                onAsk = { navigator.navigate(AskRoute()) },
            )
        }
    }

    /**
     * Always returns JourneyTab. Only a map with a recognised key is stored, so a map holding only
     * "id" leaves pending unchanged.
     */
    fun resolveTab(args: Map<String, String?>): JourneyTab {
        // Arguments meant for the journey screen are handed over through the pending flow.
        if (args.keys.any { it in setOf("journey", "tab", "item", "f") }) {
            // The whole map is stored, unrecognised keys included, and it replaces any earlier
            // pending value.
            JourneyLinkArgs.pending.value = args
        }
        return JourneyTab
    }

}
