/*
 * Suspends until the call service publishes a non-null call state, then returns that state.
 */
package app.meet

import com.fenlelix.onecareer.feature.meet.MeetCallService
import kotlinx.coroutines.flow.first

private class MeetCallStarter() {
    suspend fun run() = MeetCallService.callState.first { it != null }
}
