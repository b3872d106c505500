package app.docrequest

/** Loads the items of a document request. */
class LoadItemsSuspendLambda(
    val viewModel: VaultViewModel,
    val item: DrItem,
    val list: List<*>,
) {
    /**
     * Returns whatever loadItems gives for item.id and list.
     */
    suspend fun invoke(): Any? {
        return viewModel.repository.loadItems(item.id, list)
    }
}
