package app.data

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.fenlelix.onecareer.core.local.SyncWorker
import java.util.concurrent.TimeUnit

/**
 * Enqueue one sync pass under the unique work name "oc-sync". If a pass is already queued or
 * running, the new one is appended after it (or replaces it when the earlier one failed or was
 * cancelled). The pass needs a connected network and starts after a 30-second delay.
 */
object SyncScheduler {
    fun enqueue(context: Context) {
        // Any connected network will do (CONNECTED — metered or not).
        val request = OneTimeWorkRequestBuilder<SyncWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInitialDelay(30, TimeUnit.SECONDS)
            .build()
        // The unique name serializes passes: repeated enqueue calls chain behind the current pass
        // rather than running in parallel, and a failed pass does not block later ones.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "oc-sync",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            request,
        )
    }
}
