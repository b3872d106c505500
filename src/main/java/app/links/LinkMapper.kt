package app.links

import com.fenlelix.onecareer.core.nav.HomeRoute

/** Link mappers of the home feature; [kind] 27, 28 and 29 (the root, dashboard and today paths) all open [HomeRoute]. */
class LinkMapper(val kind: Int) : (Map<String, String>) -> Any {
    override fun invoke(args: Map<String, String>): Any = when (kind) {
        27, 28, 29 -> HomeRoute
        else -> error("LinkMapper kind $kind")
    }
}
