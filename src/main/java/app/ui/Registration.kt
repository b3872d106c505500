/*
 * Registration holds one person's entry in a drive, with optional academic details.
 */
package app.ui

data class Registration(val id: String, val status: String, val name: String, val headline: String?, val branch: String?, val year: Int?, val cgpa: Double?, val backlogs: Int?)
