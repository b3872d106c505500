/*
 * Plugs the calls screen into the app's feature registry. A link such as /meet/calls/42 becomes a
 * CallsRoute carrying "42", and the destination reads that value back as focus when it builds
 * CallsScreen.
 */
package app.calls

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import alumni.ui2.CallsScreen
import app.feature.DeepLink
import app.feature.Feature as FeatureModule
import app.feature.FeatureArea as NavSection
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator as NavController
import app.ui.components.CallsIcon
import app.ui.theme.Accent as MenuAccent
import com.fenlelix.onecareer.feature.calls.CallsRoute

/** The calls feature: its menu entry, its call deep link and its navigation destination. */
object CallsFeature : FeatureModule {
    override val key = "calls"
    override val links = listOf(
        MenuEntry(
            NavSection.JOBS, "Calls", CallsIcon, FeatureId.MEET, CallsRoute(),
            "Calls with organisations, missed calls and call-backs", MenuAccent.CALLS, null, 51, null,
        ),
    )
    /**
     * The {id} placeholder supplies args["id"], which is passed unchanged into the route.
     */
    override val literals = listOf(
        DeepLink("/meet/calls/{id}", "call") { args -> CallsRoute(args["id"]) },
    )

    override fun NavGraphBuilder.attach(nav: NavController) {
        // toRoute rebuilds the typed CallsRoute from the back stack entry's arguments, so the id
        // from the link reaches the screen as focus.
        composable<CallsRoute> { CallsScreen(nav, it.toRoute<CallsRoute>().focus) }
    }
}
