/*
 * Streams the cached daily plan into the Today state; this is the stream that ends loading and
 * sets or clears the error.
 */
package app.home

import app.api.ErrorState
import app.api.RestClient
import com.fenlelix.onecareer.core.model.DailyPlan
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

/** Streams the cached daily plan into the state; [onSettled] runs once the stream completes. */
internal suspend fun DashboardViewModel.refreshPlan(freshForMillis: Long, onSettled: () -> Unit) {
    // A failure ends loading and records the error.
    container.dataSource().cached({ fetchDailyPlan() }, "today:plan", freshForMillis)
        .catch { cause ->
            mutableState.update { it.copy(loading = false, error = ErrorState.from(cause)) }
        }
        .collect { result ->
            mutableState.update {
                // Each result clears the error; a null one leaves the plan null.
                it.copy(
                    plan = result?.let { call -> RestClient.decode<DailyPlan?>(call) },
                    loading = false,
                    error = null,
                )
            }
        }
    onSettled()
}
