/*
 * Stores a picked item into shared state only when the device has internet, and otherwise shows a
 * "Needs internet" snackbar. The kind decides which item type is expected and which screen's
 * snackbar helper is used.
 */
package app.feedback

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import app.certificates.Certificate
import app.ui3.TrustScreens
import snackbar.SnackbarHost2
import state.MutableState
import alumni.ui2.CertificatesUi

class InternetGuardedHandler(
    private val hasInternet: Boolean,
    private val state: MutableState<Any?>,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHost2,
    private val kind: Int,
) : (Any) -> Unit {
    /**
     * Fixes kind 0, which expects a JsonObject and reports through TrustScreens.
     */
    constructor(
        state: MutableState<Any?>,
        scope: CoroutineScope,
        snackbarHostState: SnackbarHost2,
        hasInternet: Boolean,
    ) : this(hasInternet, state, scope, snackbarHostState, 0)

    /**
     * The cast happens only when online, so an item of the wrong type throws ClassCastException
     * there and leaves state unchanged. Offline, any item just triggers the notice.
     */
    override operator fun invoke(it: Any) {
        when (kind) {
            0 -> if (hasInternet) {
                state.value = it as JsonObject
            } else {
                TrustScreens.showNotice(scope, snackbarHostState, "Needs internet")
            }
            1 -> if (hasInternet) {
                state.value = it as Certificate
            } else {
                CertificatesUi.showSnackbar(scope, snackbarHostState, "Needs internet")
            }
            else -> if (hasInternet) {
                state.value = it as JsonObject
            } else {
                CertificatesUi.showSnackbar(scope, snackbarHostState, "Needs internet")
            }
        }
    }
}
