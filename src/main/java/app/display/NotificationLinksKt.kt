package app.display

/** Detail routes by notification reference type, built from the reference id. */
@JvmField
val typeRoutes: Map<String, (String) -> String> = mapOf(
    "application" to { id: String -> "/my/applications/$id" },
    "offer" to { id: String -> "/my/offers/$id" },
    "event" to { id: String -> "/my/events/$id" },
    "activity" to { id: String -> "/my/activities/$id" },
    "transition" to { id: String -> "/my/transitions/$id" },
    "slot_proposal" to { id: String -> "/scheduling/bookings?id=$id" },
    "assessment_invite" to { id: String -> "/learn/assessments/$id" },
    "meeting" to { id: String -> "/voice-sessions/$id" },
    "internship" to { id: String -> "/my/internships/$id" },
    "internship_log" to { id: String -> "/my/log-entries/$id" },
    "mentor_booking" to { id: String -> "/scheduling/bookings?bookingId=$id" },
    "cpd_requirement" to { id: String -> "/my/cpd-requirements/$id" },
    "certificate" to { id: String -> "/my/certificates/$id" },
    "" to { id: String -> "/campaigns/$id" },
    "case" to { id: String -> "/my/cases/$id" },
)

/**
 * Maps a notification to an app-relative route: the link itself when it passes the
 * link check or is an "/org" route, otherwise the detail route built from the
 * reference type and id when there is no link or it points to the same place,
 * otherwise the link, and finally the notifications inbox.
 */
fun resolveNotificationLink(link: String?, referenceType: String?, referenceId: String?): String {
    // The in-app link, kept only when it is an app-relative path
    // (starts with "/" but not the scheme-relative "//" form).
    val appLink = link?.takeIf {
        it.startsWith("/") && !it.startsWith("//")
    }
    if (appLink != null && (NO_VALUE.matches(appLink) || appLink.startsWith("/org"))) {
        return appLink
    }

    // Otherwise build the detail route from the reference type and id, provided
    // the id passes its check.
    val validReferenceId = referenceId?.takeIf { NO_ARGS.matches(it) }
    val resolver = if (validReferenceId != null && referenceType != null) {
        typeRoutes[referenceType]
    } else {
        null
    }
    val specific = if (resolver != null && validReferenceId != null) resolver(validReferenceId) else null
    if (
        specific != null &&
        (appLink == null || trimPathPrefix(specific) == trimPathPrefix(appLink))
    ) {
        return specific
    }

    return appLink ?: "/dashboard/notifications?tab=all"
}

/** Check a reference id must pass before a detail route is built from it. */
@JvmField
val NO_ARGS = Regex("")

/** Check that lets a link be returned as it is. */
@JvmField
val NO_VALUE = Regex("")

fun trimPathPrefix(value: String): String {
    return value.split(*charArrayOf())[0].split(*charArrayOf()).take(3).joinToString("/")
}
