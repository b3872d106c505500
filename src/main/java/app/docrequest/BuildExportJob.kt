/*
 * Runs LoadItemsSuspendLambda inside runSafely, so failures surface as mapped errors, then passes
 * the result to mapData.
 */
package app.docrequest

class BuildExportJob(private val viewModel: VaultViewModel, private val item: DrItem, private val items: List<@JvmSuppressWildcards Any?>) {
    suspend operator fun invoke() {
        val result = viewModel.runSafely { LoadItemsSuspendLambda(viewModel, item, items).invoke() }
        viewModel.mapData { result }
    }
}
