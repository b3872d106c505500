package app.events

import app.util.Dates
import com.fenlelix.onecareer.feature.mentors.Booking
import java.time.Instant

/** True if the registration's start time is known and lies before [now]. */
internal fun eventTimeCheck(now: Instant): (Registration) -> Boolean = {
    Dates.parseInstant(it.startsAt)?.isBefore(now) == true
}

/** True once the session is over: its start lies more than its duration before [now]. */
internal fun sessionTimeCheck(now: Instant): (Booking) -> Boolean = { booking ->
    booking.start.isBefore(now.minusSeconds(booking.durationMin.toLong() * 60))
}
