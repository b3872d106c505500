package app.docrequest

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.feature.DeepLink
import app.feature.Feature
import app.feature.MenuEntry
import app.feature.Navigator
import com.fenlelix.onecareer.feature.docrequests.DocRequestsRoute

/**
 * The document-request feature: its routes and its screen.
 */
object DocRequestsFeature : Feature {
    override val key = "docrequests"

    /**
     * Nothing is added to the menu, so this feature is reached only through its routes.
     */
    override val links: List<MenuEntry> get() = emptyList()

    // The first route shows one application's requests; the second, all of the user's.
    override val literals = listOf(
        DeepLink("/dashboard/hiring/applications/{id}/documents") { DocRequestsRoute(it["id"]) },
        DeepLink("/dashboard/documents/requests") { DocRequestsRoute() },
    )

    override fun NavGraphBuilder.attach(nav: Navigator) {
        // One screen is registered, and both routes lead to it.
        composable<DocRequestsRoute> {
            DocRequestsScreen(it.toRoute<DocRequestsRoute>(), onBack = nav::back)
        }
    }
}
