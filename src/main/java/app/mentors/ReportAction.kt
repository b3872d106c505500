/*
 * A BookingAction holding a single Booking, compared by value.
 */
package app.mentors

import com.fenlelix.onecareer.feature.mentors.Booking

internal data class Report(val b: Booking) : BookingAction
