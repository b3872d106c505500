/*
 * Background worker that turns server notifications into local ones. doWork waits for the auth
 * state and checks the notification permission. It reads a per-user cursor from prefs and fetches
 * the latest 20 rows. It posts up to 8 rows newer than the cursor, then reports the newest
 * timestamp through NotificationMarkReadAction. The companion schedules the same worker both as a
 * one-shot job and as a 15-minute periodic job, and both use one shared constraint set.
 */
package com.fenlelix.onecareer.core.platform

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.fenlelix.onecareer.OneCareerApp
import com.fenlelix.onecareer.core.model.AppNotification
import kotlinx.coroutines.withTimeoutOrNull
import notifications.NotificationPresenter
import app.account2.AuthLoading
import app.account2.SignedIn
import kotlinx.coroutines.flow.first
import settings.ApiCaller
import store.ContextProvider
import store.NotificationMarkReadAction
import java.time.Instant
import app.attachments.WidgetScheduler
import java.util.concurrent.TimeUnit

/**
 * Fetches recent notifications and posts a local notification for each row
 * newer than the stored cursor, then advances the cursor.
 */
class NotificationPoller(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        // A context that is not OneCareerApp ends the run as success, so WorkManager does not
        // retry it.
        val app = applicationContext as? OneCareerApp ?: return Result.success()
        val container = app.container
        // Waits up to 10 seconds for the session to leave AuthLoading. A timeout gives null, which
        // asks WorkManager to retry later.
        val state = withTimeoutOrNull(10_000) { container.auth.sessionStatus.first { it != AuthLoading } }
            ?: return Result.retry()
        val session = state as? SignedIn ?: return Result.success() // signed out
        val userId = session.userId.takeIf { it.isNotBlank() } ?: return Result.success()
        // On Android 13 and later without POST_NOTIFICATIONS, nothing could be shown. The run
        // finishes without fetching or moving the cursor.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED) return Result.success()
        // Null means this user has no cursor yet, which sends the run into the first-run branch
        // below.
        val raw = container.prefs.lastSeenAt(userId)
        val fetched = try {
            container.notificationRepository.fetchNotifications(20, true)
        } catch (_: Throwable) {
            // Failures retry while runAttemptCount is 0, 1 or 2. On the fourth attempt the error
            // is dropped and the run reports success.
            return if (runAttemptCount < 3) Result.retry() else Result.success()
        }
        // Timestamps are compared as strings here and in the filter below. This relies on lexical
        // order matching time order, as it does for same-format ISO-8601 values.
        val newest = fetched.mapNotNull(AppNotification::createdAt).maxOrNull()
        // First run: seed the cursor, don't spam the whole history.
        if (raw == null) {
            // With an empty fetch, the cursor is seeded with the current instant in ISO-8601 form.
            val nowOrNewest = newest ?: Instant.now().toString()
            val ctx = container.prefs.context
            ApiCaller.execute(ContextProvider.provide(ctx), NotificationMarkReadAction(userId, nowOrNewest))
            return Result.success()
        }
        // Rows without createdAt never pass, and rows of kind "call" are never posted.
        val fresh = fetched.filter { (it.createdAt ?: "") > raw && it.kind != "call" }
        // Posts newest first, capped at 8: with 12 fresh rows, only the 8 latest are shown.
        fresh.sortedWith(compareByDescending<AppNotification> { it.createdAt }).take(8)
            .forEach { NotificationPresenter.show(applicationContext, it) }
        // The cursor only moves forward. If no fetched row is newer than raw, no call is made.
        if (newest != null && newest > raw) {
            val ctx = container.prefs.context
            ApiCaller.execute(ContextProvider.provide(ctx), NotificationMarkReadAction(userId, newest))
        }
        // Reached only after a cursor already existed; the first-run path returns earlier.
        WidgetScheduler.enqueueNow(applicationContext) // keep widgets current
        return Result.success()
    }

    companion object {
        // Requires a connected network and a battery that isn't low.
        private val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(true)
            .build()
        /**
         * Exposes the same constraint instance that enqueue and reschedule apply.
         */
        val workConfig: Constraints get() = constraints

        /**
         * REPLACE cancels any pending one-shot poll under this name and queues a fresh one.
         */
        fun enqueue(context: Context) {
            val request = OneTimeWorkRequestBuilder<NotificationPoller>()
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork("notification-poller-now", ExistingWorkPolicy.REPLACE, request)
        }

        /**
         * UPDATE keeps an existing periodic job under this name and applies the new request to it,
         * so repeated calls on each boot do not duplicate the job.
         */
        fun reschedule(context: Context) {
            val request = PeriodicWorkRequestBuilder<NotificationPoller>(15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("notification-poller", ExistingPeriodicWorkPolicy.UPDATE, request)
        }
    }
}
