/*
 * Builds the mentor_report RPC call for a booking, naming the reported party by booking.otherId
 * and the booking by booking.id, along with the chosen category. The repository comes from the
 * receiving MentorApi's client at submit time.
 */
package app.mentors

import app.data.remote.PracticeRepository
import com.fenlelix.onecareer.feature.mentors.Booking

/**
 * Reports the other party of a booking; a blank detail is sent as null.
 */
class SubmitReportContinuation(
    private val booking: Booking,
    private val category: String,
    private val detail: String?
) {
    suspend fun submit(receiver: MentorApi) {
        val otherId = booking.otherId
        val bookingId = booking.id
        val repository = receiver.client.getPracticeRepository()
        repository.callRpc(
            "mentor_report",
            PracticeRepository.params(
                "p_mentor" to otherId,
                "p_booking" to bookingId,
                "p_category" to category,
                "p_detail" to detail?.trim()?.takeIf { it.isNotEmpty() },
            ),
        )
    }
}
