/*
 * Loads guard_findings rows for one owner by adding an owner_id filter to the view model's query.
 */
package app.career

import com.fenlelix.onecareer.feature.grow.GuardFindingsViewModel

private class GuardFindingsFetcher(
    private val viewModel: GuardFindingsViewModel,
    private val ownerId: String,
) : suspend () -> List<GuardFinding> {
    override suspend fun invoke(): List<GuardFinding> = viewModel.config.profileRepository.selectRows("guard_findings", "${viewModel.query}&owner_id=eq.$ownerId")
}
