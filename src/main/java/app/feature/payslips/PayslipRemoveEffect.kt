/*
 * Suspending effect that calls settingsRepository.remove with the key that SignUpContinuation
 * derives from recordId and with this payslip's id; the scope is unused.
 */
package app.feature.payslips

import app.di.AppContainer
import continuation.ActivityResult
import kotlinx.coroutines.CoroutineScope

internal class PayslipRemoveEffect(
    private val api: AppContainer,
    private val recordId: String,
    private val payslip: ActivityResult,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        api.settingsRepository.remove(
            SignUpContinuation.keyFor(recordId),
            payslip.id
        )
    }
}
