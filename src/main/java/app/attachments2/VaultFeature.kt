package app.attachments2

import androidx.navigation.NavGraphBuilder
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
import app.ui3.DocumentDetailScreen
import app.ui3.VaultScreen
import com.fenlelix.onecareer.feature.storage.StorageRoute
import com.fenlelix.onecareer.feature.vault.DocumentRoute
import com.fenlelix.onecareer.feature.vault.VaultRoute

/**
 * The Vault feature: menu entries, deep links and navigation destinations for stored
 * documents, tax documents and the trash. The tax documents entry reuses [VaultRoute]
 * with the `pay` group preselected; a single document opens through [DocumentRoute].
 */
object VaultFeature : Feature {
    /**
     * Identifies this feature; it is kept distinct from the route and deep-link names below.
     */
    override val key = "vault"
    /**
     * The tax entry's webPath query `group=pay` matches the `initialGroup = "pay"` passed to its
     * route. Both must change together or web and app open different groups.
     */
    override val links = listOf(
        MenuEntry(
            hub = FeatureArea.ME, label = "Vault", icon = Icons.vault, module = FeatureId.VAULT,
            route = VaultRoute(), description = "All your documents, read by AI",
            webPath = "/dashboard/vault", order = 30, tone = Accent.vault,
            ask = "Which documents should I keep here?",
        ),
        // Tax documents — the same Vault surface with the `pay` group preselected.
        MenuEntry(
            hub = FeatureArea.ME, label = "Tax documents", icon = Icons.taxDocs, module = FeatureId.TAX_DOCS,
            route = VaultRoute(group = "pay"), description = "Annual tax statements",
            webPath = "/dashboard/vault?group=pay", order = 50, tone = Accent.taxDocs,
        ),
        MenuEntry(
            hub = FeatureArea.ACCOUNT, label = "Trash", icon = Icons.trash, module = FeatureId.TRASH,
            route = StorageRoute("trash"), description = "Restore recently deleted items",
            webPath = "/dashboard/trash", order = 60, tone = Accent.trash,
        ),
    )

    /**
     * `getValue("id")` throws a NoSuchElementException if the matched arguments lack `id`. The
     * `{id}` placeholder must keep that name.
     */
    override val literals = listOf(
        DeepLink("/dashboard/vault", "vault", route = { VaultRoute() }),
        DeepLink("/dashboard/vault/{id}", "document", route = { args: Map<String, String> -> DocumentRoute(args.getValue("id")) }),
        DeepLink("/dashboard/trash", "trash_item", route = { StorageRoute("trash") }),
    )

    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<VaultRoute> { VaultScreen(nav, it.toRoute<VaultRoute>()) }
        // Only `id` is carried from the decoded route into the screen.
        composable<DocumentRoute> { ctx -> DocumentDetailScreen(nav, ctx.toRoute<DocumentRoute>().id) }
    }
}
