package app.menu

import com.fenlelix.onecareer.core.nav.WebRoute

/** Rules for web paths that count as protected. */
object ImportRoutes {
    /** Protected paths; their sub-paths and query variants count too. */
    val protectedPaths = listOf(
        "/dashboard/credits",
        "/checkout",
        "/org/developers",
        "/developers",
        "/org/billing",
    )

    /** Builds a [WebRoute] with the `oc_import=1` query flag appended to [path]. */
    fun importRoute(path: String, title: String): WebRoute {
        // An existing query is kept, so "/checkout?plan=a" becomes "/checkout?plan=a&oc_import=1".
        val separator = if ('?' in path) "&" else "?"
        return WebRoute(path = "$path${separator}oc_import=1", title = title)
    }

    /** Whether a web path is protected (or already carries `oc_import=1`). */
    fun isProtectedPath(path: String): Boolean {
        // The fragment is ignored, so "/checkout#top" still matches.
        val cleanPath = path.substringBefore('#')
        if ("oc_import=1" in cleanPath) return true
        // A "/" or "?" must follow the listed path, so "/developersx" is not protected.
        return protectedPaths.any { value ->
            cleanPath == value ||
                cleanPath.startsWith("$value/") ||
                cleanPath.startsWith("$value?")
        }
    }
}
