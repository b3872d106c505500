/*
 * Adds a personal item to a journey through the journey_add_personal remote procedure, sending the
 * title cut to 160 characters, no date and not required.
 */
package app.journey.ui2

import app.ai.chat.RemoteApi

class AddPersonalJourneyContinuation(
    private val viewModel: JourneyViewModel,
    private val journeyId: String,
    private val titleText: String,
) {
    suspend fun run() {
        val title = titleText.take(160)
        val repository = viewModel.repo
        val params = RemoteApi.params(
            "p_journey" to journeyId,
            "p_title" to title,
            "p_date" to null,
            "p_required" to false,
        )
        repository.rest.rpc("journey_add_personal", params)
    }
}
