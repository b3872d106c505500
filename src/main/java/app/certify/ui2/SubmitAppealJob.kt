/*
 * Sends the appeal through remoteSource, using this model's attemptId as the cert id, and updates
 * the model's state from the outcome.
 */
package app.certify.ui2

import io.github.jan.supabase.realtime.m
import kotlinx.coroutines.flow.update
import remote.ErrorMapper

/**
 * Files an appeal on this attempt. On success the result is reloaded; otherwise the
 * server's error code is shown as a message.
 */
suspend fun ResultGradingModel.submitAppealJob(itemCode: String, reason: String) {
    try {
        val r = remoteSource.fileAppeal(certId = attemptId, itemCode = itemCode, reason = reason,)
        // Every path clears appealBusy. Success also sets appealDone before refresh0 reloads.
        if (r.ok) {
            _state.update { it.copy(appealBusy = false, appealDone = true) }
            refresh0()
        } else {
            // Known error codes map to fixed user messages. Any other code, including null, gets
            // the generic retry message.
            val msg = when (r.error) {
                "appeal_window_closed" -> "The 30-day appeal window for this result has closed."
                "already_open" -> "You already have an open appeal on this attempt. We will notify you when it is decided."
                "not_final" -> "You can appeal once the result is final."
                "not_found" -> "This attempt could not be found."
                else -> "The appeal could not be filed. Please try again."
            }
            _state.update { it.copy(appealBusy = false, appealError = msg) }
        }
    } catch (t: Throwable) {
        // Exceptions thrown by the call go through ErrorMapper.m instead of the code table.
        _state.update { it.copy(appealBusy = false, appealError = ErrorMapper.m(t)) }
    }
}
