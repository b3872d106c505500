package app.storage

import androidx.compose.material3.SnackbarHostState
import app.ui3.toast
import kotlinx.coroutines.CoroutineScope

/** Passes a message on to the storage screen's toast helper. */
class ShowToastAction(
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : (String) -> Unit {
    /**
     * Each call hands the message to toast with the scope and snackbar host this instance was
     * built with.
     */
    override fun invoke(message: String) {
        toast(scope, snackbarHostState, message)
    }
}
