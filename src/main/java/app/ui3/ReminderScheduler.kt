package app.ui3

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenlelix.onecareer.feature.activities.ActivityReminderWorker
import com.fenlelix.onecareer.feature.activities.ActivityRow
import java.time.Duration
import java.time.Instant
import java.util.concurrent.TimeUnit

/**
 * Schedules [row]'s reminder as unique one-time work at its `reminderAt` time, replacing any earlier
 * one, or cancels it when the time is missing, unparsable or past, or the row is done.
 */
internal fun scheduleReminder(context: Context, row: ActivityRow) {
    // An unparsable time is treated like a missing one, so the reminder is cancelled.
    val reminderAt = row.reminderAt?.let { runCatching { Instant.parse(it) }.getOrNull() }
    if (reminderAt != null && !row.done && reminderAt.isAfter(Instant.now())) {
        // The clock is read again here, so the clamp stops the delay going negative if the time
        // passed after the check. For example, now 10:00 and reminder 10:30 gives 1,800,000 ms.
        val delay = Duration.between(Instant.now(), reminderAt).toMillis().coerceAtLeast(0L)
        val request = OneTimeWorkRequest.Builder(ActivityReminderWorker::class.java)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .setInputData(
                workDataOf(
                    "id" to row.id,
                    "title" to row.title,
                    "body" to (row.description ?: "Tap to open your tasks"),
                )
            )
            .build()
        // Failures here are dropped, and nothing is scheduled.
        runCatching {
            WorkManager.getInstance(context)
                .enqueueUniqueWork("activity-reminder:" + row.id, ExistingWorkPolicy.REPLACE, request)
        }
        return
    }
    // Uses the same unique name as above, so this removes any reminder queued earlier for the row.
    runCatching { WorkManager.getInstance(context).cancelUniqueWork("activity-reminder:" + row.id) }
}
