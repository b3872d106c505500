package app.feature

import com.fenlelix.onecareer.core.nav.WebRoute

/**
 * Routes marked for the importer and paths that are restricted for it.
 */
object ImportRoutes {

    /**
     * Matched exactly or as a prefix followed by '/' or '?'.
     */
    val restrictedPaths: List<String> = listOf(
        "/dashboard/credits",
        "/checkout",
        "/org/developers",
        "/developers",
        "/org/billing",
    )

    fun importRoute(path: String, label: String): WebRoute {
        // Joins with '&' when a query is already present. For example,
        // "/dashboard/records?tab=salary" becomes "...?tab=salary&oc_import=1".
        val returnTo = if (path.contains('?')) "&oc_import=1" else "?oc_import=1"

        return WebRoute(path + returnTo, label)
    }

    /**
     * True when the path (without its fragment) already carries the import
     * marker or matches one of [restrictedPaths].
     */
    fun isRestrictedPath(path: String): Boolean {
        val withoutFragment = path.substringBefore('#')
        if (withoutFragment.contains("oc_import=1")) return true

        // The prefix must be followed by '/' or '?', so "/developers-x" does not match.
        // "/org/developers" is listed separately.
        return restrictedPaths.any { restricted ->
            withoutFragment == restricted ||
                withoutFragment.startsWith("$restricted/") ||
                withoutFragment.startsWith("$restricted?")
        }
    }
}
