/*
 * Delegates to the store's loadViewerData and returns its result unchanged.
 */
package app.profile.share

@Suppress("FunctionName")
private suspend fun CloseSessionCoroutine(store: ViewersLoader): Any? {
    return store.loadViewerData()
}
