package app.storage

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.core.FeatureId
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import app.ui.icons.AppIcons
import app.ui.theme.AppPalette
import com.fenlelix.onecareer.feature.storage.StorageRoute

/** Feature: Storage & Trash menu. */
object StorageFeature : FeatureModule {
    override val key = "storage"
    override val routes = listOf(
        MenuEntry(
            hub = NavSection.ACCOUNT,
            label = "Storage & Trash",
            icon = AppIcons.Storage,
            module = FeatureId.STORAGE,
            route = StorageRoute(),
            description = "Space used, clean-up, Trash and add-ons",
            tone = AppPalette.StorageAccent,
            webPath = "/dashboard/storage",
            order = 40,
        ),
    )

    /**
     * The path equals the menu entry's webPath, so a /dashboard/storage link opens this screen;
     * its "tab" parameter is passed on unchecked and may be null.
     */
    override val routeHandlers = listOf(
        NavRoute("/dashboard/storage", "storage") { params -> StorageRoute(params["tab"]) },
    )

    /** Tab keys of the storage screen and their labels. */
    val storageTabs = listOf(
        "overview" to "Overview",
        "cleanup" to "Clean up",
        "trash" to "Trash",
        "add" to "Add space",
    )

    override fun NavGraphBuilder.registerScreen(nav: NavController) {
        // Matched by route type, so the menu entry's StorageRoute() lands here too.
        composable<StorageRoute> {
            StorageScreen(nav)
        }
    }
}
