/*
 * Submits the key to the key service; exceptions reach the caller.
 */
package app.screens

internal suspend fun HomeViewModel.sendKeyRequest(key: String) {
    container.keyService().submit(key)
}
