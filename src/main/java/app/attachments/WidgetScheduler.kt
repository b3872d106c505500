/*
 * Drives widget updates in two ways. WorkManager jobs run WidgetRefresh either periodically or
 * once, each under a fixed unique name that prevents duplicates. refreshWidgets redraws directly
 * by calling updateAll on four WidgetSnapshotWorker variants in turn. Each updateAll call suspends
 * until it finishes, so the variants are redrawn one after another, in the order 3, 0, 2, 1.
 */
package app.attachments

import android.content.Context
import androidx.glance.appwidget.updateAll
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.fenlelix.onecareer.core.platform.WidgetRefresh
import java.util.concurrent.TimeUnit

/** Schedules widget refresh: a periodic job and an immediate one-off job. */
object WidgetScheduler {

    fun schedulePeriodic(context: Context) {
        // KEEP leaves an already scheduled 30-minute job in place, so repeated calls do not reset
        // its timer.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                "oc-widgets",
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(WidgetRefresh::class.java, 30L, TimeUnit.MINUTES)
                    .setConstraints(WidgetRefresh.constraints)
                    .build()
            )
    }

    fun enqueueNow(context: Context) {
        // With KEEP, a request made while an immediate refresh is still pending or running is
        // dropped instead of queued.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "oc-widgets-now",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(WidgetRefresh::class.java)
                    .setConstraints(WidgetRefresh.constraints)
                    .build()
            )
    }

    /** Re-renders every widget kind; a failure in one does not stop the others. */
    suspend fun refreshWidgets(context: Context) {
        // runCatching swallows the exception, so a failed update is silent here and the caller is
        // not told about it.
        runCatching { WidgetSnapshotWorker(3).updateAll(context) }
        runCatching { WidgetSnapshotWorker(0).updateAll(context) }
        runCatching { WidgetSnapshotWorker(2).updateAll(context) }
        runCatching { WidgetSnapshotWorker(1).updateAll(context) }
    }
}
