package app.feature

import app.module.FeatureId
import app.ui.theme.Accent
import Z0.f_2
import com.fenlelix.onecareer.core.nav.WebRoute

/** One actionable line in the menu. Immutable. */
data class MenuEntry(
    val hub: FeatureArea,
    val label: String,
    val icon: f_2,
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
)
