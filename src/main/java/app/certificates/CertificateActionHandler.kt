/*
 * Turns a callback result into UI feedback. Every branch first clears the pending state. Then,
 * depending on kind, it scrolls and shows a snackbar, increments the counter and launches an error
 * effect, or shows an email-verified notice.
 */
package app.certificates

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.assess.ui.scrollTo
import app.assess.ui.showSnackbar
import app.feature.payslips.EmailVerifiedNotice
import app.feature.payslips.ShowErrorEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CertificateActionHandler(private val scope: CoroutineScope, private val pendingState: MutableState<Any?>, private val counter: MutableIntState, private val service: SnackbarHostState, private val kind: Int) : Function1<Any?, Unit> {
    /**
     * Reorders the arguments and fixes kind to 0, which selects the snackbar-message branch.
     */
    constructor(pendingState: MutableState<Any?>, counter: MutableIntState, scope: CoroutineScope, service: SnackbarHostState) : this(scope, pendingState, counter, service, 0)

    /**
     * The expected argument type depends on kind: a String message for 0 and 1, and a Boolean for
     * any other value. A mismatched type throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val message = p1 as String
                pendingState.value = null
                scrollTo(counter, counter.intValue + 1)
                showSnackbar(scope, service, message)
            }
            1 -> {
                val message = p1 as String
                pendingState.value = null
                counter.intValue = counter.intValue + 1
                scope.launch(block = ShowErrorEffect(service, message, null))
            }
            else -> {
                val enabled = p1 as Boolean
                pendingState.value = null
                // A false result only clears the pending state; the counter stays unchanged and no
                // notice is shown.
                if (enabled) {
                    counter.intValue = counter.intValue + 1
                    scope.launch(block = EmailVerifiedNotice(service, null))
                }
            }
        }
    }
}
