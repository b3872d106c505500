/*
 * Adapts a toast callback to a captured coroutine scope and snackbar host, forwarding each message
 * to the toast helper.
 */
package app.storage

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/** ToastFn der Feature-Tabs in die Scaffold-Snackbar schicken. */
private class StorageToastHandler(private val scope: CoroutineScope, private val snackbarHost: SnackbarHostState) : (String) -> Unit {
    override fun invoke(msg: String) {
        toast(scope, snackbarHost, msg)
    }
}
