/*
 * Describes one application whose follow-up is due, with its company and role.
 */
package feature.applications.ui

data class FollowupDue(val id: String, val company: String, val role: String, val sinceDays: Int, val step: Int, val action: String)
