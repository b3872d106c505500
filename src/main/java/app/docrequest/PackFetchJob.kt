/*
 * Marks the request emailed through FetchByPathJob inside runSafely, then hands the result to
 * mapData.
 */
package app.docrequest

class PackFetchJob(private val viewModel: VaultViewModel, private val request: DocRequest) {
    suspend operator fun invoke() {
        val result = viewModel.runSafely { FetchByPathJob(viewModel, request).invoke() }
        viewModel.mapData { result }
    }
}
