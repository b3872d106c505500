/*
 * Wraps a booking as a report action, printed as Report(b=…).
 */
package app.mentors

import com.fenlelix.onecareer.feature.mentors.Booking

internal data class ReportProblemAction(val booking: Booking) : MentorAction {
    override fun toString(): String = "Report(b=$booking)"
}
