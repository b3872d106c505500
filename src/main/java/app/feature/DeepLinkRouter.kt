package app.feature

import android.net.Uri

/**
 * Resolves any deep-link target (web path, absolute URL, or `onecareer://open?link=…`) to a
 * [LinkTarget]: an in-app [NativeRoute] when a native pattern matches, otherwise a [UrlRoute] on
 * [webBase] (or the raw link when it points at another site).
 */
class DeepLinkRouter(val webBase: String, links: List<DeepLink>) {
    /** Compiled [links], most-specific path first so static segments beat `{placeholder}` ones. */
    val routes: List<Compiled> = links
        .map { link ->
            val path = link.pattern.substringBefore('?')
            val segments = path.pathSegments()
            // Specificity counts the static segments: "/org/employee/{id}" scores 2 and
            // "/org/{feature}" scores 1.
            Compiled(link, segments, segments.count { !it.startsWith("{") })
        }
        .sortedWith(compareByDescending<Compiled> { it.specificity }.thenByDescending { it.segments.size })
    /** Entity-type → native deep-link, keyed lowercase — only links that declare an
     * [DeepLink.entityType]. */
    val routesByEntityType: Map<String, DeepLink> =
        links.filter { it.entityType != null }
            .groupBy { it.entityType!!.lowercase() }
            .mapValues { (_, matches) -> matches.single() }

    /** Resolves [link] to a [LinkTarget]: an in-app [NativeRoute] when a native pattern matches,
     * otherwise a [UrlRoute] on the web base, or the raw link for a URL on another site. */
    fun resolve(link: String): LinkTarget {
        val trimmed = link.trim()
        // `onecareer://open?...` carries an `entity_type`/`entity_id` pair: map it to the registered
        // native deep-link for that entity type. When that type has none, resolve the embedded `link=`
        // (else the notifications inbox).
        if (trimmed.startsWith("onecareer://open")) {
            // A link with no '?' gives an empty map and falls through to normal resolution.
            val entityParams =
                trimmed.substringAfter('?', "").parseQuery()
            val entityType = entityParams["entity_type"]
            val entityId = entityParams["entity_id"]
            if (entityType != null && entityId != null) {
                routesByEntityType[entityType.lowercase()]?.let { match ->
                    // Same `id`/`entity_type` binding [Navigator.openEntityOrLink] uses, so both entry
                    // points hand the native route identical args.
                    return NativeRoute(
                        match.route(mapOf("id" to entityId, "entity_type" to entityType)),
                    )
                }
                // Resolving the embedded link recursively means it may itself be a URL or a
                // wrapper.
                return resolve(entityParams["link"] ?: "/dashboard/notifications")
            }
            entityParams["link"]?.let { return resolve(it) }
        }
        // Only a null result, meaning a URL on another host, is returned untouched.
        val path = normalizePath(trimmed) ?: return UrlRoute(trimmed) // unknown origin → open externally

        val target = path.substringBefore('#').substringBefore('?')
        // The fragment is dropped before the query is split, so "#x" never leaks into a value.
        val query = path.substringBefore('#').substringAfter('?', "").parseQuery()
        val pathSeg = target.pathSegments()

        for (r in routes) {
            // Segment counts must be equal; a pattern never matches a longer or shorter path.
            if (r.segments.size != pathSeg.size) continue
            val args = LinkedHashMap<String, String>()
            var ok = true
            for (i in r.segments.indices) {
                val pseg = r.segments[i]
                // Placeholder values are percent-decoded. Static segments are compared as written,
                // ignoring case.
                if (pseg.startsWith("{") && pseg.endsWith("}")) args[pseg.substring(1, pseg.length - 1)] = pathSeg[i].decodeUrl()
                else if (!pseg.equals(pathSeg[i], ignoreCase = true)) { ok = false; break }
            }
            if (!ok) continue
            // Path args override query args of the same name: "/jobs/{id}" on "/jobs/5?id=9" binds
            // id=5.
            return NativeRoute(r.link.route((query + args)))
        }

        // No native pattern matched → the path on the web base.
        return UrlRoute(webBase.trimEnd('/') + path)
    }

    data class Compiled(val link: DeepLink, val segments: List<String>, val specificity: Int)

    /** Reduces [raw] to an in-app path, or `null` when an explicit URL points at a different site
     * (caller falls back to opening it externally). Accepts paths, http(s) URLs on the [webBase] host
     * (with or without `www.`), and the `onecareer://open?link=` wrapper; an `/app` prefix is stripped. */
    fun normalizePath(raw: String): String? {
        var path = raw

        if (path.startsWith("http://") || path.startsWith("https://")) {
            // The authority keeps any port and is compared lowercase against the web base host.
            val authority = path.substringAfter("://", path).substringBefore('/').substringBefore('?').lowercase()
            val accountHost = webBase.substringAfter("://", webBase).substringBefore('/').lowercase()
            if (authority != accountHost && authority != "www.$accountHost") return null
            path = "/" + path.substringAfter("://", path).substringAfter('/', "")
        }

        if (path.startsWith("onecareer://open")) {
            // A wrapper without link= lands on "/dashboard".
            val embedded = path.substringAfter('?', "").parseQuery()["link"] ?: return "/dashboard"
            return normalizePath(embedded)
        }

        if (!path.startsWith("/")) path = "/$path"

        // Strip the `/app` prefix.
        if (path == "/app" || path.startsWith("/app/") || path.startsWith("/app?")) {
            // "/app" becomes "" and then "/", and "/app/jobs" becomes "/jobs".
            path = path.removePrefix("/app").ifEmpty { "/" }
        }
        /**
         * "/app?x=1" is left as "?x=1" after stripping, which becomes "/?x=1" here.
         */
        if (!path.startsWith("/")) {
            path = "/$path"
        }
        return path
    }

    companion object {
        /** The non-empty `/`-separated segments of this path. */
        private fun String.pathSegments(): List<String> = split('/').filter { it.isNotEmpty() }

        /** Percent-decodes a path segment or query component. */
        private fun String.decodeUrl(): String = Uri.decode(this)

        /** Parses a `key=value&…` query string into its decoded pairs. */
        private fun String.parseQuery(): LinkedHashMap<String, String> {
            val params = LinkedHashMap<String, String>()
            for (pair in split('&')) {
                // Empty pairs, as in "a=1&&b=2", are skipped.
                if (pair.isEmpty()) continue
                // A key with no '=' gets "". A repeated key keeps its last value.
                params[pair.substringBefore('=').decodeUrl()] = pair.substringAfter('=', "").decodeUrl()
            }
            return params
        }
    }
}
