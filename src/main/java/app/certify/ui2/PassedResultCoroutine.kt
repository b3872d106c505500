package app.certify.ui2

import com.fenlelix.onecareer.feature.certify.CertResult
import app.actions2.ActionHandler

/** Runs the passed action once the result reports "passed". */
class PassedResultCoroutine(
    private val result: CertResult?,
    private val passed: ActionHandler,
) {
    fun run() {
        // A null result counts as not passed, so the action does not run.
        if (result?.status == "passed") passed.handlePassed()
    }
}
