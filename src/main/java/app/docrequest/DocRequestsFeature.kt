package app.docrequest

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.menu.FeatureModule
import app.menu.NavController
import app.menu.NavRoute
import com.fenlelix.onecareer.feature.docrequests.DocRequestsRoute

/**
 * The document-request feature: its routes and its screen.
 */
object DocRequestsFeature : FeatureModule {
    override val key = "docrequests"

    /**
     * Nothing is added to the menu, so this feature is reached only through its routes.
     */
    override val menuItems: List<Nothing> get() = emptyList()

    // The second route is gated on the `doc_request` capability; the first has none.
    override val routes = listOf(
        NavRoute(
            path = "/dashboard/hiring/applications/{id}/documents",
            capability = null,
        ) { _, ctx ->
            val repo = DocRequestsRepository(DocRequestsApi(ctx.client))
            // Each route factory builds its own repository, uploader and connection. Nothing is
            // shared between the two routes.
            val conn = LiveConnection(ctx.realtime, ctx.config, ctx.appScope, ctx.ioLock)
            DocRequestsDeps(
                repository = repo,
                uploader = ApiDocumentUploader(ctx.documentsApi),
                connection = conn,
            )
        },
        NavRoute(
            path = "/dashboard/documents/requests",
            capability = "doc_request",
        ) { _, ctx ->
            val repo = DocRequestsRepository(DocRequestsApi(ctx.client))
            val conn = LiveConnection(ctx.realtime, ctx.config, ctx.appScope, ctx.ioLock)
            DocRequestsDeps(
                repository = repo,
                uploader = ApiDocumentUploader(ctx.documentsApi),
                connection = conn,
            )
        },
    )

    override fun NavGraphBuilder.registerScreens(nav: NavController) {
        // One screen is registered, and both routes lead to it; the route that was taken decides
        // which dependencies it gets.
        composable<DocRequestsRoute> {
            DocRequestsRoute(nav = nav, onBack = { nav.popBack() })
        }
    }
}
