/*
 * A BookingAction holding a single Booking, compared by value.
 */
package app.mentors

import com.fenlelix.onecareer.feature.mentors.Booking

internal data class Rate(val b: Booking) : BookingAction
