/*
 * Suspending loader that fetches the view model's pipeline by its id.
 */
package app.ui

class RefreshLambda(val viewModel: PipelineViewModel) : suspend () -> kotlin.Any? {
    override suspend fun invoke(): kotlin.Any? {
        return viewModel.repository.getPipeline(viewModel.pipelineId)
    }
}
