/*
 * Refreshes the cached activity list and publishes the loading and error state that the screen
 * reads.
 */
package app.activities

import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException
import app.ai.chat.ErrorMapper
import app.ai.chat.NetworkChatException
import app.data.LocalRecord
import app.data.remote.AppContainer
import app.ui3.ReminderScheduler
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import com.fenlelix.onecareer.feature.activities.ActivityRow

class ActivityListLoader(
    private val activityRepo: ActivityRepository,
    private val isLoading: MutableState<Boolean>,
    private val lastSyncTime: MutableState<Long?>,
    private val errorState: MutableState<ChatException?>,
    private val activitiesState: MutableState<List<LocalRecord>?>,
    private val container: AppContainer) {
    suspend fun load() {
        isLoading.value = true
        try {
            // The fetch lambda decides which rows are stored under "activities", ordered by the
            // repository's order field.
            activityRepo.store.collection().fetchAndStore("activities", null, ActivityRepository.ORDER_FIELD, ActivityFetchLambda(activityRepo))
            lastSyncTime.value = null
            errorState.value = null
            // Reminders are scheduled from whatever list activitiesState currently holds. A null
            // list schedules nothing.
            activitiesState.value?.map { it.value as ActivityRow }?.forEach {
                ReminderScheduler.scheduleReminder(container.appContext, it)
            }
        } catch (t: Throwable) {
            val e = ErrorMapper.toAppException(t)
            if (e is NetworkChatException) {
                // Network failures are not shown as errors. Only the first failure stores a
                // timestamp, so repeated offline attempts keep the earliest time until a
                // successful load clears it.
                if (lastSyncTime.value == null) lastSyncTime.value = System.currentTimeMillis()
            } else {
                errorState.value = e
            }
        }
        // Loading is cleared on both the success path and the handled-failure path.
        isLoading.value = false
    }
}
