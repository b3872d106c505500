/*
 * Acts as a callback that maps a result onto Compose state, and kind, fixed at construction,
 * decides how p1 is read. Kind 0 casts it to a String message, kind 1 casts it to a Boolean, and
 * any other kind casts it to a String and passes it to CertificatesUi.
 */
package app.records

import alumni.ui2.CertificatesUi
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResultHandler(
    private val scope: CoroutineScope,
    private val errorMessage: MutableState<String?>,
    private val attempts: MutableIntState,
    private val snackbarHost: SnackbarHostState,
    private val kind: Int,
) : (Any) -> Unit {

    /**
     * Fixes kind at 2, so this form always takes the else branch.
     */
    constructor(
        errorMessage: MutableState<String?>,
        attempts: MutableIntState,
        scope: CoroutineScope,
        snackbarHost: SnackbarHostState,
    ) : this(scope, errorMessage, attempts, snackbarHost, 2)

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val e = p1 as String
                errorMessage.value = null
                attempts.intValue = attempts.intValue + 1
                // showSnackbar suspends, so it is launched in scope instead of blocking invoke.
                scope.launch { snackbarHost.showSnackbar(e) }
            }
            1 -> {
                val v = p1 as Boolean
                errorMessage.value = null
                // A false result only clears the error, without counting or showing anything.
                if (v) {
                    attempts.intValue = attempts.intValue + 1

                    scope.launch { snackbarHost.showSnackbar("Saved") }
                }
            }
            else -> {
                val e = p1 as String
                errorMessage.value = null
                CertificatesUi.selectTab(attempts, attempts.intValue + 1)
                CertificatesUi.showSnackbar(scope, snackbarHost, e)
            }
        }
    }
}
