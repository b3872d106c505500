/*
 * Data for one interview round: its schedule, the candidate and job, competencies, and whether
 * feedback was submitted.
 */
package app.ui

public data class Interview(val roundId: String, val title: String, val type: String?, val scheduledAt: String?, val durationMin: Int?, val status: String?, val meetingSessionId: String?, val candidate: String, val applicationId: String?, val jobTitle: String?, val competencies: List<Any>, val submitted: Boolean, val overall: String?)
