/*
 * Wraps a booking as a rating action, printed as Rate(b=…).
 */
package app.mentors

import com.fenlelix.onecareer.feature.mentors.Booking

internal data class RateSessionAction(val booking: Booking) : MentorAction {
    override fun toString(): String = "Rate(b=$booking)"
}
