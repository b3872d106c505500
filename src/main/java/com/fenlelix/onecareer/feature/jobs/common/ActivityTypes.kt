package com.fenlelix.onecareer.feature.jobs.common

// Stored type -> display label and detail-page link for a linked entity, so a
// link row reads as text instead of a bare slug. Unknown types fall back to a
// humanised slug and the dashboard.
object ActivityTypes {
  private val typeLabels = mapOf(
    "transition" to "Job switch",
    "transition_item" to "Kit item",
    "resume" to "Resume",
    "cover_letter" to "Cover letter",
    "document" to "Vault file",
    "certificate" to "Certificate",
    "skill" to "Skill",
    "project" to "Project",
    "application" to "Application",
    "interview" to "Interview",
    "offer" to "Offer",
    "company" to "Company",
    "contact" to "Contact",
    "activity" to "Activity",
    "journey_item" to "Journey step",
    "meeting_session" to "Interview room",
    "meeting_recording" to "Recording",
    "lesson" to "Lesson",
  )

  /**
   * Every underscore becomes a space and only the first character is capitalised, e.g.
   * "job_fair_visit" -> "Job fair visit".
   */
  fun labelFor(type: String): String =
    typeLabels[type] ?: type.replace('_', ' ').replaceFirstChar { it.uppercase() }

  /**
   * Types with their own page take the id as a path segment. List pages take it as ?open=, and
   * interviews as ?round= on applications. Labelled types absent here, like skill or lesson, go to
   * /dashboard.
   */
  fun linkFor(type: String, id: String): String = when (type) {
    "resume" -> "/dashboard/resumes/$id"
    "cover_letter" -> "/dashboard/cover-letters/$id"
    "certificate" -> "/dashboard/certificates/$id"
    "application" -> "/dashboard/applications/$id"
    "interview" -> "/dashboard/applications?round=$id"
    "meeting_session" -> "/meet/$id"
    "offer" -> "/dashboard/offers/$id"
    "transition" -> "/dashboard/transitions/$id"
    "project" -> "/dashboard/projects?open=$id"
    "contact" -> "/dashboard/contacts?open=$id"
    "document" -> "/dashboard/vault?open=$id"
    "activity" -> "/dashboard/activities?open=$id"
    else -> "/dashboard"
  }
}
