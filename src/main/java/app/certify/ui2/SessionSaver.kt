/*
 * Finishes an exam session: saves answers, submits the certificate, stops the result state and
 * polls it once, then finishes, optionally after a pause.
 */
package app.certify.ui2

import kotlinx.coroutines.delay

class SessionSaver(private val viewModel: CertifyViewModel2, private val delayed: Boolean) {
    suspend fun save() {
        // Failures of each step are ignored so that the session is always finished.
        runCatching { viewModel.allAnswersSaved() }
        runCatching { viewModel.answerStore.submitCert(viewModel.certId) }
        val runState = viewModel.resultFlow.value
        if (runState != null) {
            // Stops the run and cancels any pending job before the final poll.
            runState.stopped = true
            val job = runState.pendingJob
            if (job != null) {
                job.cancel(null)
            }
            runState.pendingJob = null
            runCatching { runState.poll() }
        }
        // Delayed mode waits 1.8 seconds before finishing.
        if (delayed) {
            delay(1800)
        }
        viewModel.finish(delayed)
    }
}
