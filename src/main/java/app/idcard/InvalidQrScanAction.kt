package app.idcard

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

// Shown when a scanned QR code is not one of our ID cards.
internal fun InvalidQrScanAction(snackbarHost: SnackbarHostState?): suspend CoroutineScope.() -> Unit = {
    snackbarHost?.showSnackbar("That QR isn't a Worklore ID.")
}
