/*
 * Detaches the file through FetchItemJob inside runSafely, then hands the result to mapData.
 */
package app.docrequest

class PackExportJob(private val viewModel: VaultViewModel, private val ref: DrFile) {
    suspend operator fun invoke() {
        val result = viewModel.runSafely { FetchItemJob(viewModel, ref).invoke() }
        viewModel.mapData { result }
    }
}
