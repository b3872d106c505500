package app.mentors

import app.data.remote.PracticeRepository
import com.fenlelix.onecareer.feature.mentors.Booking

/**
 * Sends a mentor review for a booking; a blank comment is sent as null.
 */
class SubmitReviewContinuation(
    private val booking: Booking,
    private val rating: Int,
    private val comment: String?
) {
    /**
     * The comment is trimmed first; for example, " ok " becomes "ok" and "  " becomes null.
     */
    suspend fun submit(receiver: MentorApi) {
        val bookingId = booking.id
        // The repository is fetched from the client on every submit.
        val repository = receiver.client.getPracticeRepository()
        repository.callRpc(
            "mentor_review",
            PracticeRepository.params(
                "p_booking" to bookingId,
                "p_rating" to rating,
                "p_comment" to comment?.trim()?.takeIf { it.isNotEmpty() },
            ),
        )
    }
}
