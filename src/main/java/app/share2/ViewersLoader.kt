package app.share2

/** Suspending task that runs the viewers update for [id] through [ViewersViewModel.perform]. */
class ViewersLoader(
    val viewModel: ViewersViewModel,
    val id: String,
) : suspend () -> Any? {

    /**
     * true and null are passed to ViewerUpdateLambda unchanged, and the result of perform is
     * returned as is.
     */
    override suspend fun invoke(): Any? {
        return viewModel.perform(ViewerUpdateLambda(viewModel, id, true, null))
    }
}
