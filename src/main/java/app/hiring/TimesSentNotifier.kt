/*
 * Shows a confirmation snackbar and then calls onDone, but only when the schedule state reports
 * that the times were sent.
 */
package app.hiring

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.menu.ScreenActions

suspend fun TimesSentNotifier(host: SnackbarHostState, callback: ScreenActions, schedule: MutableState<ScheduleUiState>) {
    if (schedule.value.sent) {
        host.showSnackbar("Times sent. The candidate picks one in their time zone; you'll get a notification.")
        // Runs after showSnackbar returns, which suspends until the snackbar is dismissed or times
        // out.
        callback.onDone()
    }
}
