/*
 * Coroutine body that shows one fixed message on the snackbar host, with no action label.
 */
package app.dashboard2

import kotlinx.coroutines.CoroutineScope
import w0.e5_2

class ShowMessageAction(
    private val snackbarHost: e5_2,
    private val message: String
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        snackbarHost.b(message)
    }
}
