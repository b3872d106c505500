package app.certify.ui2

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import remote.ErrorMapper
import remote.RestApi

/**
 * "Grade now": calls the ai-gateway "cert.grade" feature for this attempt, then reloads the result.
 */
suspend fun ResultGradingModel.gradeRefreshJob() {
    // Counts calls made, including the one that failed.
    var attempt = 0
    val maxAttempts = 4
    var lastErr: Throwable? = null
    try {
        // Call the grader up to maxAttempts times; the first failure ends the loop.
        while (attempt < maxAttempts) {
            attempt++
            try {
                // A successful call does not end the loop. The grader is called again until a call
                // fails or four calls have succeeded.
                client.rest().call("ai-gateway", RestApi.jsonBody("feature" to "cert.grade", "input" to mapOf("attempt_id" to attemptId,),),)
            } catch (t: Throwable) {
                if (t is CancellationException) throw t
                lastErr = t; break
            }
        }
        if (lastErr != null) {
            val mapped = ErrorMapper.map(lastErr)
            // attempt > 1 means at least one earlier call succeeded, so a nothing_pending reply
            // counts as done.
            if (attempt > 1 && (mapped.code == "nothing_pending" || mapped.message.contains("nothing_pending"))) {
                // Nothing left to grade — just refresh below.
            } else {
                // The outer catch maps the error to a message. nothing_pending still refreshes
                // there.
                throw lastErr
            }
        }
        _state.update { it.copy(gradingBusy = false, gradingMessage = "Grading finished. Refreshing…") }
        refresh0()
        // The message is cleared only after refresh0 returns.
        _state.update { it.copy(gradingMessage = null) }
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        // "nothing_pending" is not a failure.
        val mapped = ErrorMapper.map(t)
        if (mapped.code == "nothing_pending" || mapped.message.contains("nothing_pending")) {
            _state.update { it.copy(gradingBusy = false, gradingMessage = null) }
            refresh0()
        } else {
            _state.update { it.copy(gradingBusy = false, gradingMessage = mapped.message) }
        }
    }
}
