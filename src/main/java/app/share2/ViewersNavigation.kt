/*
 * Registers the viewers feature. ViewersNavigation exposes one menu entry and one deep link, both
 * using "/dashboard/viewers". register adds the ViewersRoute destination, whose content is built
 * from nav.
 */
package app.share2

import app.features.FeatureId
import app.icons.AppIcons
import app.lambdas.NavContentLambda
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import app.palette.AppPalette
import app.selectors.SelectorLambda
import com.fenlelix.onecareer.feature.viewers.ViewersRoute

object ViewersNavigation : FeatureModule {

    override val key: String = "viewers"

    /**
     * webPath here and the deep link path below are the same string and must change together.
     */
    val navItems: List<MenuEntry> = listOf(MenuEntry(hub = NavSection.ME, label = "Who can see me", icon = AppIcons.viewers, module = FeatureId.VIEWERS, route = ViewersRoute(), description = "Visibility and who viewed you", tone = AppPalette.viewersTone, webPath = "/dashboard/viewers", order = 160, ask = "Should I be visible to recruiters right now?"))

    val deepLinks: List<NavRoute> = listOf(NavRoute(path = "/dashboard/viewers", parts = null, toRoute = SelectorLambda(14)))

    /**
     * Returns the same list instance on every call, as routes() does.
     */
    override fun menuEntries(): List<MenuEntry> {
        return navItems
    }

    override fun routes(): List<NavRoute> {
        return deepLinks
    }

    override fun register(builder: W2.z, nav: NavController) {
        val content = NavContentLambda(nav, 17)
        val composableContent = T0.a_2(content, true, 245428090)
        // Adds the composable destination for ViewersRoute to the graph
        builder.d(X2.j(A0.q_2.h(builder.g, X2.i_2::class.java) as X2.i_2, ViewersRoute::class, composableContent))
    }
}
