package app.meet

import com.fenlelix.onecareer.feature.meet.MeetCallService

/** Follows the active calls of [MeetCallService] and starts or stops the service accordingly. */
private suspend fun startMeetingServiceJob() {
    // Suspends for as long as the flow emits; an empty list stops the service, otherwise start
    // gets the whole list.
    MeetCallService.active.collect { calls ->
        if (calls.isEmpty()) MeetCallService.requestStop()
        else MeetCallService.start(calls)
    }
}
