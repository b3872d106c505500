/*
 * Feeds the current result's warning flow into an ExamStateCollector, if a result exists.
 */
package app.certify.ui2

class PhaseCollector(private val viewModel: CertifyViewModel2) {
    suspend fun collectEvents() {
        viewModel.resultFlow.value?.warningFlow?.collect(ExamStateCollector(viewModel, 1))
    }
}
