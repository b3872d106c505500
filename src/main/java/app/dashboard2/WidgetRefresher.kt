package app.dashboard2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.core.platform.WidgetRefresh

/** Refresh the home-screen widgets once a plan is present. */
suspend fun refreshPlannerWidgets(
    plannerState: MutableState<TodayUiState>,
    appContext: Context,
) {
    // Reads the state once. With no plan, nothing is enqueued, and a plan added later is not
    // picked up here.
    if (plannerState.value.plan != null) {
        WidgetRefresh.enqueueNow(appContext)
    }
}
