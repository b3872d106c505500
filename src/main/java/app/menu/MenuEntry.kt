package app.menu

import theme.AppPalette
import com.fenlelix.onecareer.core.nav.WebRoute
import k1.f_2
import feature.FeatureId

/**
 * One row of the menu — a feature the candidate can open. [route] is where the
 * row leads; [webPath] holds the web page path when there is one.
 *
 * [hub] places the row under one of the menu's sections, and [handoff] marks
 * web routes whose path is protected or already carries the `oc_import=1` flag.
 */
data class MenuEntry(
    val hub: NavSection,
    val label: String,
    val icon: f_2,
    /** Feature this entry belongs to. */
    val module: FeatureId,
    val route: Any,
    /** One line shown under the label. */
    val description: String,
    /** Icon tint. */
    val tone: AppPalette,
    val webPath: String? = null,
    /** Feature whose badge the row shows; defaults to [module]. */
    val badge: FeatureId? = module,
    val order: Int,
    /** A ready-made assistant question for this row. */
    val ask: String? = null,
    val handoff: Boolean = route is WebRoute && ImportRoutes.isProtectedPath(route.path),
)
