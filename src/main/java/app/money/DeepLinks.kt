/*
 * Picks an in-app route for a notification from a server-supplied link, a data type and an entity
 * id. resolveDeepLink first keeps only root-relative server links and returns those that match
 * linkPattern or sit under /org. Otherwise it builds a route from routeFactories with a validated
 * id. pathPrefix then decides whether the built route may replace the remaining server link.
 */
package app.money

/**
 * Builds the in-app route for a notification: a trusted server link is used
 * as is, otherwise the canonical route is derived from `dataType + entityId`.
 */
object DeepLinks {
    val entityIdPattern = "".toRegex()
    val linkPattern = "".toRegex()

    /**
     * Keys are notification data types. Each factory receives an id already checked against
     * entityIdPattern, and several ignore it and open a fixed tab instead.
     */
    val routeFactories: Map<String, (String) -> String> = mapOf(
        "application" to { id -> "/dashboard/applications/$id" },
        "offer" to { id -> "/dashboard/offers/$id" },
        "event" to { id -> "/dashboard/events/$id" },
        "activity" to { id -> "/dashboard/activities?open=$id" },
        "transition" to { id -> "/dashboard/transitions/$id" },
        "slot_proposal" to { id -> "/dashboard/hiring/slots/$id" },
        "assessment_invite" to { id -> "/dashboard/assessments/$id" },
        "meeting" to { id -> "/meet/$id" },
        "internship" to { _ -> "/dashboard/campus?tab=internships" },
        "internship_log" to { _ -> "/dashboard/campus?tab=internships" },
        "mentor_booking" to { _ -> "/dashboard/mentors?tab=sessions" },
        "cpd_requirement" to { _ -> "/dashboard/certificates/renewals#cpd" },
        "certificate" to { _ -> "/dashboard/certificates" },
        "" to { _ -> "/dashboard/records/ids" },
        "case" to { id -> "/dashboard/requests?case=$id" },
        "doc_request" to { id -> "/dashboard/documents/requests?request=$id" },
    )

    /**
     * Resolve a notification's deep link against the canonical-route table.
     * Accepts internal links only.
     */
    fun resolveDeepLink(
        serverLink: String?,
        dataType: String?,
        entityId: String?,
    ): String {
        // Rejects absolute URLs and links starting with // by requiring exactly one leading slash.
        val trusted = serverLink?.takeIf { it.startsWith("/") && !it.startsWith("//") }

        if (trusted != null && (linkPattern.matches(trusted) || trusted.startsWith("/org"))) {
            return trusted
        }

        val validEntity = entityId?.takeIf { entityIdPattern.matches(it) }
        val factory = if (dataType != null) routeFactories[dataType] else null
        // A route is built only when the type has a factory and the id passes entityIdPattern; an
        // unknown type or a bad id leaves derived null.
        val derived = if (factory != null && validEntity != null) factory(validEntity) else null

        if (derived != null) {
            // With no usable server link the built route wins; otherwise it wins only when both
            // routes give the same pathPrefix.
            if (trusted == null || pathPrefix(derived) == pathPrefix(trusted)) return derived
        }

        // Falls back to the server link, then to the notifications list.
        return trusted ?: "/dashboard/notifications?tab=all"
    }

    /**
     * Splits twice, keeps at most three pieces of the second split and rejoins them with slashes;
     * callers only compare results for equality.
     */
    fun pathPrefix(path: String): String =
        path.split(*charArrayOf())[0].split(*charArrayOf()).take(3).joinToString("/")
}
