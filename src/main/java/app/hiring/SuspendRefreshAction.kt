package app.hiring

/**
 * Suspend action that refreshes the repository for the view model's app.
 */
internal class SuspendRefreshAction(
    private val viewModel: RosterViewModel,
) {
    /**
     * repo and appName are read on each call, so later changes to either are picked up.
     */
    suspend operator fun invoke() = viewModel.repo.refresh(viewModel.appName)
}
