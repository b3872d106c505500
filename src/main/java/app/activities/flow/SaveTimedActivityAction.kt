/*
 * Handles timed activities in the same fire-and-forget way. invoke launches ToggleDoneCoroutine in
 * the given scope and returns without waiting. That coroutine gets the scheduled date and time,
 * the reminder flag and the reminder scheduler, plus the repository, formatter, snackbar state and
 * shared string state.
 */
package app.activities.flow

import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.ui.lists.SnackbarHostState
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveTimedActivityAction(
    private val scope: CoroutineScope,
    private val repository: ActivityRepository,
    private val reminderScheduler: ActivityResult,
    private val formatter: ActionHandler,
    private val snackbarState: SnackbarHostState,
    private val stateStore: MutableState<String?>,
) : ComposableFunction4 {
    override fun invoke(title: String, notes: String?, scheduledDate: LocalDate?, scheduledTime: Instant?, reminderOn: Boolean) {
        scope.launch {
            // The arguments are passed by position, so their order must match
            // ToggleDoneCoroutine's parameter list exactly.
            ToggleDoneCoroutine(
                repository,
                reminderScheduler,
                title,
                notes,
                scheduledDate,
                scheduledTime,
                reminderOn,
                formatter,
                snackbarState,
                stateStore,
            )
        }
    }
}
