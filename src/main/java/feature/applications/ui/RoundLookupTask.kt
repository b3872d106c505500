/*
 * Loads one round of the loader's application, dated today, then gives mapData a lambda picking it
 * by id.
 */
package feature.applications.ui

import java.time.LocalDate

class RoundLookupTask(
    private val viewModel: AppDetailLoader,
    private val roundId: String,
) {
    suspend operator fun invoke() {
        viewModel.applicationsRepository.loadRound(viewModel.appId, roundId, LocalDate.now())
        // find yields null when no round in row.rounds has roundId.
        viewModel.mapData { row, _ ->
            row.rounds.find { it.id == roundId }
        }
    }
}
