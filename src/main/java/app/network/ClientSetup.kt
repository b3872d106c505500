/*
 * Builds a navigation controller by hand from a Context. It registers the navigators that graph,
 * composable and dialog destinations need, and returns the controller ready for a graph to be set.
 */
package app.network

import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import app.analytics.SharedState

/**
 * Creates a [NavHostController] with the Compose graph, screen and dialog
 * navigators registered.
 */
object ClientSetup {

    @JvmField
    var instance: SharedState? = null

    @JvmStatic
    fun createClient(context: Context): NavHostController {
        val engine = NavHostController(context)
        // The graph navigator takes the provider itself so nested graphs can reach the other
        // registered navigators.
        engine.navigatorProvider.addNavigator(ComposeNavGraphNavigator(engine.navigatorProvider))
        engine.navigatorProvider.addNavigator(ComposeNavigator())
        // Dialog destinations resolve only if this navigator is present.
        engine.navigatorProvider.addNavigator(DialogNavigator())
        return engine
    }
}
