/*
 * Submits the request by its requestId under the given name through the repository.
 */
package app.docrequest

class FetchFolderJob(private val viewModel: VaultViewModel, private val result: DocRequest, private val name: String) {
    suspend operator fun invoke() = viewModel.repository.submit(result.requestId, name)
}
