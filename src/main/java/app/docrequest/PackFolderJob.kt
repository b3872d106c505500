/*
 * Submits the request under the given name through FetchFolderJob inside runSafely, then hands the
 * result to mapData.
 */
package app.docrequest

class PackFolderJob(private val viewModel: VaultViewModel, private val request: DocRequest, private val name: String) {
    suspend operator fun invoke() {
        val result = viewModel.runSafely { FetchFolderJob(viewModel, request, name).invoke() }
        viewModel.mapData { result }
    }
}
