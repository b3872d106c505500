package com.fenlelix.onecareer.feature.activities

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import notifications.NotificationPresenter

/**
 * Posts a local activity reminder from its input data (`id`, `title`, `body`)
 * in the "tasks" group, with a deep link to that activity.
 */
class ActivityReminderWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Without an id there is no deep link or notification id, so the work ends as success and
        // is not retried.
        val activityId = inputData.getString("id") ?: return Result.success()
        val title = inputData.getString("title").orEmpty()
        val body = inputData.getString("body").orEmpty()
        // The same activity always maps to the same notification id.
        NotificationPresenter.show(
            context = applicationContext,
            title = title.ifBlank { "Reminder" },
            body = body.take(200),
            deepLink = "onecareer://open?entity_type=activity&entity_id=$activityId",
            channelSlug = "tasks",
            notificationId = "rem:$activityId".hashCode(),
        )
        return Result.success()
    }
}
