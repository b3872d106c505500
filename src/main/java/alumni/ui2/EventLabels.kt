/*
 * Turns raw event field strings into display labels, with a generic fallback for unknown or
 * missing values.
 */
package alumni.ui2

fun eventTypeLabel(eventType: String): String =
    when (eventType) {
        "workshop" -> "Workshop"
        "webinar" -> "Webinar"
        "hackathon" -> "Hackathon"
        "job_fair" -> "Job fair"
        "coding_contest" -> "Coding contest"
        "quiz" -> "Quiz"
        else -> "Event"
    }

/**
 * A null or unknown location type reads as online; for example, hybrid with null details gives
 * "Online + in person".
 */
fun locationLabel(
    locationType: String?,
    locationDetails: String?,
): String =
    when (locationType) {
        "offline" -> locationDetails ?: "In person"
        "hybrid" -> "Online + " + (locationDetails ?: "in person")
        else -> "Online"
    }

/**
 * Any unlisted status, including an empty one, reads as registered.
 */
fun registrationStatusLabel(status: String): String =
    when (status) {
        "waitlisted" -> "On the waitlist"
        "attended" -> "You attended"
        "cancelled" -> "Cancelled"
        else -> "You're registered"
    }
