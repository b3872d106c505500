/*
 * Asks the AI gateway endpoint, through the loader's repository client, to run the interview.prep
 * feature for one round, sending only that round's id as input.
 */
package feature.applications.ui

import com.fenlelix.onecareer.feature.applications.RoundRow
import network.ApiRequestBuilder

class InterviewPrepFetch(
    private val viewModel: AppDetailLoader,
    private val round: RoundRow,
) {
    suspend operator fun invoke() {
        // The gateway response is not used.
        viewModel.repository.client.send(
            endpoint = "ai-gateway",
            requestBody =
                ApiRequestBuilder.build(
                    "feature" to "interview.prep",
                    "input" to mapOf("round_id" to round.id),
                ),
        )
    }
}
