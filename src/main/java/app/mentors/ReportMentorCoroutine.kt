/*
 * Files a report about the other party of a booking through the mentor_report RPC. It sends that
 * party's id, the booking id, the category and the detail.
 */
package app.mentors

import app.ai.chat.SupabaseRestClient as ApiRequestBuilder
import com.fenlelix.onecareer.feature.mentors.Booking

class ReportMentorCoroutine(
    private val booking: Booking,
    private val category: String,
    private val detail: String?,
) {

    suspend operator fun invoke(api: MentorApi) {
        val other = booking.otherId
        val bookingId = booking.id
        api.client.profileRepository.rpc(
            "mentor_report",
            ApiRequestBuilder.params(
                "p_mentor" to other,
                "p_booking" to bookingId,
                "p_category" to category,
                "p_detail" to detail?.trim()?.takeIf { it.isNotEmpty() },
            ),
        )
    }
}
