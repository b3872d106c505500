/*
 * Sends one note for a booking to the mentor_note_add RPC, with its body trimmed and a flag saying
 * whether it is shared; the client comes from the MentorApi passed to invoke.
 */
package app.mentors

import app.ai.chat.SupabaseRestClient as ApiRequestBuilder
import com.fenlelix.onecareer.feature.mentors.Booking

class AddMentorNoteCoroutine(
    private val booking: Booking,
    private val body: String,
    private val shared: Boolean,
) {

    suspend operator fun invoke(api: MentorApi) {
        val bookingId = booking.id
        api.client.profileRepository.rpc(
            "mentor_note_add",
            ApiRequestBuilder.params(
                "p_booking" to bookingId,
                "p_body" to body.trim(),
                "p_shared" to shared,
            ),
        )
    }
}
