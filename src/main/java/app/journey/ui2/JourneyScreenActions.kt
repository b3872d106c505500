/*
 * Dispatches a screen callback by kind. Kind 0 calls markRefreshed once more than 10 seconds have
 * passed since lastRefreshMs, and returns an EmptyCallback. Kinds 1 and 2 apply a life filter
 * built from an Int argument, other kinds a month detail built from a String argument, and both
 * return Unit.
 */
package app.journey.ui2

class JourneyScreenActions(viewModel: JourneyViewModel, kind: Int) : (Any?) -> Any? {
    private val viewModel: JourneyViewModel = viewModel
    private val kind: Int = kind

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Refresh on resume when the last refresh is older than 10 seconds.
                if (System.currentTimeMillis() - viewModel.lastRefreshMs > 10_000L) {
                    viewModel.markRefreshed()
                }
                return EmptyCallback()
            }
            1, 2 -> {
                viewModel.applyLifeFilter(LifeFilterType(p1 as Int))
            }
            else -> {
                viewModel.applyLifeFilter(MonthDetail(p1 as String))
            }
        }
        return Unit
    }
}
