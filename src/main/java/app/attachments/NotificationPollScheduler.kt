/*
 * Runs the notification poller through WorkManager in two ways: as a periodic job every fifteen
 * minutes that starts after a one-minute delay, and as a one-off run on demand. Each way uses its
 * own fixed unique name, so repeated calls do not stack copies.
 */
package app.attachments

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.fenlelix.onecareer.core.platform.NotificationPoller
import java.util.concurrent.TimeUnit

object NotificationPollScheduler {

    fun schedulePollPeriodic(context: Context) {
        val request = PeriodicWorkRequest
            .Builder(NotificationPoller::class.java, 15L, TimeUnit.MINUTES)
            .setConstraints(NotificationPoller.workConfig)
            .setInitialDelay(1L, TimeUnit.MINUTES)
            .build()
        // KEEP leaves an already scheduled periodic job in place, so calling this again does not
        // reset its timing.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("oc-notify-periodic", ExistingPeriodicWorkPolicy.KEEP, request)
    }

    @JvmStatic
    fun schedulePollOnce(context: Context) {
        val request = OneTimeWorkRequest.Builder(NotificationPoller::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // REPLACE cancels any pending one-off poll and queues this one, which needs only a
        // connected network.
        WorkManager.getInstance(context)
            .enqueueUniqueWork("oc-notify-once", ExistingWorkPolicy.REPLACE, request)
    }
}
