package app.action

import com.fenlelix.onecareer.core.platform.NotificationPoller

/** Schedules periodic notification polling when a session is signed in. */
fun AccountViewModel.notificationSyncJob() {
    val c = container.interviewRepository
    // With no current session nothing is scheduled, and the call simply returns.
    if (c.auth.currentSession() != null) {
        NotificationPoller.schedulePollPeriodic(c.context)
    }
}
