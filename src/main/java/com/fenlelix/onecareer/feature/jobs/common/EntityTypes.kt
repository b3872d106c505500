package com.fenlelix.onecareer.feature.jobs.common

/** The linkable entity types, their user-facing labels, and one deep-link route
 *  map. */
object EntityTypes {

    /** type → human label. Types without an entry fall back to the type string with
     *  underscores spaced out and the first letter capitalised. */
    val labels: Map<String, String> = mapOf(
        "resume" to "Resume",
        "cover_letter" to "Cover letter",
        "application" to "Application",
        "interview" to "Interview",
        "offer" to "Offer",
        "transition" to "Job switch",
        "transition_item" to "Kit item",
        "contact" to "Contact",
        "activity" to "Activity",
        "document" to "Vault file",
        "certificate" to "Certificate",
        "skill" to "Skill",
        "project" to "Project",
        "journey_item" to "Journey step",
        "lesson" to "Lesson",
        "company" to "Company",
        "meeting_session" to "Interview room",
        "meeting_recording" to "Recording",
    )

    /**
     * A listed type always wins. Any other type gets a derived label, e.g. "job_post" gives "Job
     * post": every underscore becomes a space and only the first character is uppercased, so
     * "foo_Bar" keeps its capital B. Hyphens and other characters pass through unchanged.
     */
    fun typeLabel(type: String): String =
        labels[type] ?: type.replace('_', ' ').replaceFirstChar { it.uppercase() }

    /** type → dashboard route, or the dashboard itself for a type without its own
     *  route. */
    fun linkPath(type: String?, id: String): String = when (type) {
        "resume" -> "/dashboard/resumes/$id"
        "cover_letter" -> "/dashboard/cover-letters/$id"
        "application" -> "/dashboard/applications/$id"
        "certificate" -> "/dashboard/certificates/$id"
        "offer" -> "/dashboard/offers/$id"
        "transition" -> "/dashboard/transitions/$id"
        "interview" -> "/dashboard/applications?round=$id"
        "contact" -> "/dashboard/contacts?open=$id"
        "meeting_session" -> "/meet/$id"
        "activity" -> "/dashboard/activities?open=$id"
        "project" -> "/dashboard/projects?open=$id"
        "document" -> "/dashboard/vault?open=$id"
        else -> "/dashboard"
    }
}
