/*
 * Dispatches on kind to a Navigator call for a string argument, or, for kind 5, to building the
 * navigation graph. Most kinds open a link, an href, a transition route or an ask request. Kind 5
 * registers six fixed tab and route screens, each with its own ComposableRouteLambda, and then
 * lets every registered feature add its destinations.
 */
package app.ui

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.account2.AskContext
import app.feature.FeatureRegistry
import app.feature.Navigator
import app.nav.graph.ComposableRouteLambda
import com.fenlelix.onecareer.core.nav.GrowTab
import com.fenlelix.onecareer.core.nav.HubRoute
import com.fenlelix.onecareer.core.nav.JobsTab
import com.fenlelix.onecareer.core.nav.MeTab
import com.fenlelix.onecareer.core.nav.MoreRoute
import com.fenlelix.onecareer.core.nav.SearchRoute
import com.fenlelix.onecareer.feature.transitions.TransitionRoute

class NavigationLambda(val navigator: Navigator, val kind: kotlin.Int) : kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Any?> {
    override fun invoke(p: kotlin.Any?): kotlin.Any? {
        when (kind) {
            0 -> { navigator.openLink(p as String) }
            1 -> { navigator.openHref(p as String) }
            2 -> { navigator.navigate(TransitionRoute(p as String)) }
            3 -> { navigator.navigate(TransitionRoute(p as String)) }
            // A null string does nothing here, as in kinds 9 and 10.
            4 -> { (p as String?)?.let { navigator.openLink(it) } }
            5 -> {
                val builder = p as NavGraphBuilder
                // Route kinds 4 to 9 map in order to the hub, jobs, grow, me, search and more
                // screens.
                builder.composable<HubRoute>(content = composableLambdaInstance(1815195351, true, ComposableRouteLambda(navigator, 4)))
                builder.composable<JobsTab>(content = composableLambdaInstance(92643086, true, ComposableRouteLambda(navigator, 5)))
                builder.composable<GrowTab>(content = composableLambdaInstance(-1176026993, true, ComposableRouteLambda(navigator, 6)))
                builder.composable<MeTab>(content = composableLambdaInstance(1850270224, true, ComposableRouteLambda(navigator, 7)))
                builder.composable<SearchRoute>(content = composableLambdaInstance(581600145, true, ComposableRouteLambda(navigator, 8)))
                builder.composable<MoreRoute>(content = composableLambdaInstance(-687069934, true, ComposableRouteLambda(navigator, 9)))
                // Features register after the fixed routes and receive the same builder and
                // navigator.
                for (feature in FeatureRegistry.features) {
                    feature.register(builder, navigator)
                }
            }
            6 -> { navigator.openHref(p as String) }
            // The question is sent with the calendar page as its context.
            7 -> { navigator.ask(p as String, AskContext("/dashboard/calendar", "Calendar")) }
            8 -> { navigator.openHref(p as String) }
            9 -> { (p as String?)?.let { navigator.openLink(it) } }
            10 -> { (p as String?)?.let { navigator.openLink(it) } }
            else -> { navigator.openLink(p as String) }
        }
        // Every kind returns Unit, whatever the navigator call returned.
        return Unit
    }
}
