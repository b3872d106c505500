package app.ui

import androidx.compose.runtime.MutableState
import app.ai.chat.SupabaseRestClient as ApiRequestBuilder
import com.fenlelix.onecareer.feature.mentors.Mentor
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel
import com.fenlelix.onecareer.feature.mentors.Slot

/**
 * The session request form's Send (⚠SendRequestAction, written from its caller, the request form in
 * app/ui/MentorSheetContent.kt): as the write "book-" + the mentor's id, inserts a mentor_bookings
 * row for the picked slot with the topic, message and institution, status requested; then [onDone]
 * closes the form.
 */
class SendRequestAction(
    private val viewModel: MentorsViewModel,
    private val mentor: Mentor,
    private val onDone: Function0<*>,
    private val selectedSlot: MutableState<Slot?>,
    private val topic: MutableState<String>,
    private val message: MutableState<String>,
    private val institution: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        val slot = selectedSlot.value
        val row = ApiRequestBuilder.params(
            "mentor_id" to mentor.userId,
            "topic" to topic.value.trim(),
            "message" to message.value.trim().takeIf { it.isNotEmpty() },
            "starts_at" to slot?.startsAt,
            "duration_min" to slot?.durationMin,
            "status" to "requested",
            "institution_id" to institution.value,
        )
        viewModel.submit("book-" + mentor.userId, "Request sent") { api ->
            api.client.profileRepository.insertRows("mentor_bookings", row)
        }
        onDone()
    }
}
