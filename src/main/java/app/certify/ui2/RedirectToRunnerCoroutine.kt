package app.certify.ui2

import com.fenlelix.onecareer.feature.certify.CertResult
import com.fenlelix.onecareer.feature.certify.CertifyRunnerRoute
import app.menu.NavController

/** Sends an unfinished (in progress, preparing or cancelled) attempt back to the
        runner screen. */
class RedirectToRunnerCoroutine(
    private val result: CertResult?,
    private val nav: NavController,
    private val certificationId: String,
) {
    fun run() {
        // A null result or any other status leaves navigation unchanged.
        when (result?.status) {
            "in_progress", "preparing", "cancelled" -> {
                nav.popToStart()
                nav.navigate(CertifyRunnerRoute(certificationId))
            }
            else -> Unit
        }
    }
}
