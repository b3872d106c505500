/*
 * Registers the storage screen with the app: a menu entry in the account hub, a deep link for the
 * web storage path, and a navigation destination that hands the route's tab to StorageScreen. The
 * tab keys listed here are also what StorageCopyResolver checks a requested tab against.
 */
package app.storage

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.icons.AppIcons
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.storage.StorageRoute

/** Feature: Storage & Trash menu. */
object StorageFeature : Feature {
    override val key = "storage"
    override val links = listOf(
        MenuEntry(
            hub = FeatureArea.ACCOUNT,
            label = "Storage & Trash",
            icon = AppIcons.Storage,
            module = FeatureId.STORAGE,
            route = StorageRoute(),
            description = "Space used, clean-up, Trash and add-ons",
            tone = Accent.tertiary,
            webPath = "/dashboard/storage",
            order = 40,
        ),
    )

    override val literals = listOf(
        DeepLink("/dashboard/storage", "storage") { params -> StorageRoute(params["tab"]) },
    )

    /** Tab keys of the storage screen and their labels. */
    val storageTabs = listOf(
        "overview" to "Overview",
        "cleanup" to "Clean up",
        "trash" to "Trash",
        "add" to "Add space",
    )

    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<StorageRoute> {
            // Decodes the typed route from the back-stack entry, so a tab set by the deep link's
            // "tab" parameter reaches the screen.
            StorageScreen(nav, it.toRoute<StorageRoute>().tab)
        }
    }
}
