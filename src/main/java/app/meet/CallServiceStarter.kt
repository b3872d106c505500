/*
 * Watches the call service's connection state and starts the service with this view model's
 * session id and staff flag.
 */
package app.meet

import com.fenlelix.onecareer.feature.meet.MeetCallService

/** Drives the ongoing-call service from connection state. */
private suspend fun CallServiceStarter(viewModel: MeetViewModel) {
    MeetCallService.connectionState.collect { s ->
        if (s == com.fenlelix.onecareer.feature.meet.MeetState.CONNECTED)
            // Runs on each CONNECTED value collected, so a repeated CONNECTED calls start again.
            MeetCallService.start(viewModel.sessionId, viewModel.isStaff)
    }
}
