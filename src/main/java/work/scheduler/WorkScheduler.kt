package work.scheduler

import android.content.Context
import androidx.work.WorkManager

/** WorkManager as the activity repository reaches it. */
object WorkScheduler {
    fun get(context: Context): WorkManager = WorkManager.getInstance(context)
}
