package applications.ui

import com.fenlelix.onecareer.feature.applications.RoundRow

import app.ai.chat.JsonBuilder

// Round history: asks the ai-gateway function to prepare for this interview round.
class StartInterviewPrep(
    val services: ApplicationDetailStore,
    val round: RoundRow,
) {
    suspend operator fun invoke() {
        // The function's response is discarded; only the round id is sent as input.
        services.roundRepository.client.invokeFunction(
            "ai-gateway",
            JsonBuilder.jsonObjectOf(
                "feature" to "interview.prep",
                "input" to mapOf("round_id" to round.id),
            ),
        )
    }
}
