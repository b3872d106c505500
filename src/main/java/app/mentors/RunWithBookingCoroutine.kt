/*
 * Runs a suspend block against the booking property of a BookMentorAction, which must be a
 * MentorApi to type-check, then returns null.
 */
package app.mentors

import app.mentors.BookMentorAction

class RunWithBookingCoroutine(
    private val block: suspend (MentorApi) -> Unit,
    private val bookingState: BookMentorAction) {
    suspend fun run(): Any? {
        val foundBooking = bookingState.booking

        val booking = foundBooking

        block(booking)
        return null
    }
}
