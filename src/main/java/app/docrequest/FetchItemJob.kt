/*
 * Detaches the referenced file, by its id, through the repository.
 */
package app.docrequest

class FetchItemJob(private val viewModel: VaultViewModel, private val ref: DrFile) {
    suspend operator fun invoke() = viewModel.repository.detachFile(ref.id)
}
