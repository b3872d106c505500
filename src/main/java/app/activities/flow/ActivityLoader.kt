/*
 * Fetches activities through the repository's store with retry, and sets the loading flag before
 * the work and clears it after. On success it clears the offline banner and the error state, then
 * syncs each previously completed activity's row to the calendar. On failure, a LoadFailure starts
 * the offline banner time and any other mapped error goes into errorState.
 */
package app.activities.flow

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import app.privacy.CalendarSync
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import com.fenlelix.onecareer.feature.activities.ActivityRow
import continuation.ActivityResult
import errors.ErrorState
import errors.LoadFailure

internal suspend fun ActivityLoader(
    repository: ActivityRepository,
    loading: MutableState<Boolean>,
    offlineBannerSince: MutableState<Long?>,
    errorState: MutableState<ErrorState?>,
    existingCompleted: MutableState<List<ActivityResult>?>,
    context: AppContainer
) {
    loading.value = true
    try {
        repository.client.store().fetchWithRetry(
            "activities",
            null,
            ActivityRepository.sortFields,
            FetchActivitiesAction(repository)
        )
        offlineBannerSince.value = null
        errorState.value = null
        // Uses the completed list held at this point; a null list skips syncing.
        existingCompleted.value
            ?.map { (it.row as ActivityRow) }
            ?.forEach { CalendarSync.sync(context.ui, it) }
    } catch (e: Throwable) {
        // A LoadFailure keeps any earlier banner time, so a first failure at 1000 ms followed by
        // one at 5000 ms leaves 1000.
        when (val mapped = ErrorState.map(e)) {
            is LoadFailure -> offlineBannerSince.value = offlineBannerSince.value ?: System.currentTimeMillis()
            else -> errorState.value = mapped
        }
    }
    // Runs after both success and failure, because the catch above takes every Throwable.
    loading.value = false
}
