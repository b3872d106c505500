/*
 * Shows a save confirmation, with a longer message about syncing later when the user is not signed
 * in.
 */
package app.records

import w0.SnackbarHostState

internal suspend fun showSaveStatus(snackbarHost: SnackbarHostState, signedIn: Boolean) {
    val message = if (signedIn) {
        "Saved"
    } else {
        "Saved on your phone — syncs when you're online"
    }
    snackbarHost.showSnackbar(message)
}
