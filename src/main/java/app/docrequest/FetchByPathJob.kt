/*
 * Asks the repository to mark the request, by its requestId, as emailed.
 */
package app.docrequest

class FetchByPathJob(private val viewModel: VaultViewModel, private val result: DocRequest) {
    suspend operator fun invoke() = viewModel.repository.markEmailed(result.requestId)
}
