/*
 * Posts a rating and an optional comment for one booking to the mentor_review RPC. The rating is
 * sent exactly as given, with no range check here.
 */
package app.mentors

import app.ai.chat.SupabaseRestClient as ApiRequestBuilder
import com.fenlelix.onecareer.feature.mentors.Booking

class SubmitMentorReviewCoroutine(
    private val booking: Booking,
    private val rating: Int,
    private val comment: String?,
) {

    suspend operator fun invoke(api: MentorApi) {
        val bookingId = booking.id
        api.client.profileRepository.rpc(
            "mentor_review",
            ApiRequestBuilder.params(
                "p_booking" to bookingId,
                "p_rating" to rating,
                "p_comment" to comment?.trim()?.takeIf { it.isNotEmpty() },
            ),
        )
    }
}
