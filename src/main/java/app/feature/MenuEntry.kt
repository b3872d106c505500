package app.feature

import app.ui.theme.Accent
import androidx.compose.ui.graphics.vector.ImageVector
import app.feature.ImportRoutes.isRestrictedPath
import com.fenlelix.onecareer.core.nav.WebRoute

/** One actionable line in the menu. Immutable. */
data class MenuEntry(
    val hub: FeatureArea,
    val label: String,
    val icon: ImageVector,
    val module: FeatureId,
    val route: Any,
    val description: String,
    val tone: Accent,
    /** Web path of this entry, if any. */
    val webPath: String? = null,
    /** Module whose record counts badge this entry (defaults to [module]). */
    val badge: FeatureId? = module,
    val order: Int,
    /** Ask-assistant prompt for this entry, if any. */
    val ask: String? = null,
    /** True when [route] is a [WebRoute] on a restricted path. */
    val handoff: Boolean = route is WebRoute && isRestrictedPath(route.path),
) {
    /** The form the ID feature (app/identity/IdVerifyFeature.kt) names its entries' fields in. */
    constructor(area: FeatureArea, title: String, icon: ImageVector, feature: FeatureId, route: Any, sub: String, color: Accent, shortcut: String?, field: Int, ask: String? = null) :
        this(area, title, icon, feature, route, sub, color, shortcut, order = field, ask = ask)
}
