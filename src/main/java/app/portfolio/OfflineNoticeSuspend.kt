/*
 * Shows a fixed offline notice through the snackbar; nothing happens when the snackbar is null.
 */
package app.portfolio

import app.ui.lists.SnackbarController

suspend fun offlineNoticeSuspend(snackbar: SnackbarController?) {
    snackbar?.show("Needs internet — we'll do it when you're back online")
}
