package app.action

import app.attachments.NotificationPollScheduler as NotificationPoller
import io.github.jan.supabase.auth.auth

/** Schedules periodic notification polling when a session is signed in. */
fun AccountViewModel.notificationSyncJob() {
    val c = container.appRepositories
    // With no current session nothing is scheduled, and the call simply returns.
    if (c.auth.client.auth.currentSessionOrNull() != null) {
        NotificationPoller.schedulePollPeriodic(c.context)
    }
}
