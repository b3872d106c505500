package app.journey.ui2

import app.remote.RemoteApi
import io.github.jan.supabase.realtime.a_2

class AddPersonalJourneyContinuation(
    private val viewModel: JourneyViewModel,
    private val journeyId: String,
    private val titleText: String,
) {
    suspend fun run() {
        val title = a_2.x(160, titleText)
        val repository = viewModel.repository
        // Always sent with no date and as not required.
        val params = RemoteApi.params(
            "p_journey" to journeyId,
            "p_title" to title,
            "p_date" to null,
            "p_required" to false,
        )
        // Errors from this call are not caught and reach the caller.
        repository.api.rpc("journey_add_personal", params)
    }
}
