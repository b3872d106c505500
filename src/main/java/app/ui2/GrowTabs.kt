package app.ui2

import com.fenlelix.onecareer.feature.grow.GapPlanRoute
import com.fenlelix.onecareer.feature.grow.GuardRoute
import com.fenlelix.onecareer.feature.grow.NewsRoute

// The routes GrowModule's web links open, under the names the links give them.

/** The news feed, or the item a link names ("news" entity). */
internal fun NewsTab(item: String? = null) = NewsRoute(item = item)

internal fun GuardTab() = GuardRoute

internal fun GapTab() = GapPlanRoute
